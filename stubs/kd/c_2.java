// Stand-in for an obfuscated interface of the Kotlin type checker (the classic type-system context) and its
// default implementations (a_2), named by app.image.TypeSystemAdapter, which R8 merged with the app's Lottie helpers.
// Its methods take and return kotlin-reflect's type-model types (md.f_2 aside, whose real type the code does not show).
// The app never drives the type checker; the real implementations are not available under these names, so every
// default implementation refuses to run.
package kd;

import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker;

public interface c_2 {
    boolean H(CapturedTypeMarker receiver);
    boolean j0(SimpleTypeMarker receiver);
    boolean s(SimpleTypeMarker receiver);
    KotlinTypeMarker A(java.util.List types);
    boolean B(SimpleTypeMarker receiver);
    boolean C(TypeConstructorMarker receiver);
    boolean D(KotlinTypeMarker receiver);
    boolean E(TypeConstructorMarker receiver);
    boolean F(TypeConstructorMarker receiver);
    boolean G(KotlinTypeMarker receiver);
    KotlinTypeMarker I(KotlinTypeMarker receiver);
    SimpleTypeMarker J(SimpleTypeMarker receiver);
    boolean K(TypeArgumentMarker receiver);
    boolean L(TypeConstructorMarker receiver);
    KotlinTypeMarker M(TypeArgumentMarker receiver);
    boolean N(SimpleTypeMarker receiver);
    int O(TypeArgumentListMarker receiver);
    boolean P(TypeConstructorMarker receiver);
    SimpleTypeMarker Q(KotlinTypeMarker receiver);
    TypeArgumentMarker R(CapturedTypeConstructorMarker receiver);
    TypeArgumentMarker S(KotlinTypeMarker receiver, int index);
    boolean T(KotlinTypeMarker receiver);
    int U(TypeArgumentMarker receiver);
    DefinitelyNotNullTypeMarker V(SimpleTypeMarker receiver);
    CaptureStatus W(CapturedTypeMarker receiver);
    KotlinTypeMarker X(CapturedTypeMarker receiver);
    boolean Y(SimpleTypeMarker receiver, SimpleTypeMarker other);
    TypeArgumentMarker Z(KotlinTypeMarker receiver);
    SimpleTypeMarker a(KotlinTypeMarker receiver);
    KotlinTypeMarker a0(KotlinTypeMarker receiver);
    SimpleTypeMarker b(FlexibleTypeMarker receiver);
    java.util.Collection b0(TypeConstructorMarker receiver);
    SimpleTypeMarker c(FlexibleTypeMarker receiver);
    boolean c0(TypeConstructorMarker receiver);
    TypeConstructorMarker d(SimpleTypeMarker receiver);
    SimpleTypeMarker d0(KotlinTypeMarker receiver);
    CapturedTypeMarker e(SimpleTypeMarker receiver);
    boolean e0(CapturedTypeMarker receiver);
    SimpleTypeMarker f(SimpleTypeMarker receiver, boolean nullable);
    TypeArgumentMarker f0(TypeArgumentListMarker receiver, int index);
    md.f_2 g(FlexibleTypeMarker receiver);
    SimpleTypeMarker g0(DefinitelyNotNullTypeMarker receiver);
    boolean h(KotlinTypeMarker receiver);
    TypeArgumentMarker h0(SimpleTypeMarker receiver, int index);
    int i(TypeConstructorMarker receiver);
    TypeParameterMarker i0(TypeVariableTypeConstructorMarker receiver);
    java.util.Collection j(SimpleTypeMarker receiver);
    TypeArgumentListMarker k(SimpleTypeMarker receiver);
    boolean k0(SimpleTypeMarker receiver);
    boolean l(KotlinTypeMarker receiver);
    void m(SimpleTypeMarker receiver, TypeConstructorMarker constructor);
    int n(KotlinTypeMarker receiver);
    TypeParameterMarker o(TypeConstructorMarker receiver, int index);
    boolean p(TypeParameterMarker receiver, TypeConstructorMarker constructor);
    KotlinTypeMarker q(SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound);
    boolean r(KotlinTypeMarker receiver);
    FlexibleTypeMarker t(KotlinTypeMarker receiver);
    boolean u(TypeConstructorMarker receiver, TypeConstructorMarker other);
    boolean v(KotlinTypeMarker receiver);
    TypeConstructorMarker w(KotlinTypeMarker receiver);
    boolean x(TypeConstructorMarker receiver);
    CapturedTypeConstructorMarker y(CapturedTypeMarker receiver);
    int z(TypeParameterMarker receiver);

    final class a_2 {
        private a_2() {
        }

        public static KotlinTypeMarker E(c_2 context, java.util.List types) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: E");
        }

        public static boolean R(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: R");
        }

        public static boolean F(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: F");
        }

        public static boolean B(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: B");
        }

        public static boolean I(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: I");
        }

        public static boolean P(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: P");
        }

        public static boolean M(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: M");
        }

        public static KotlinTypeMarker e0(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: e0");
        }

        public static SimpleTypeMarker j(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: j");
        }

        public static boolean X(c_2 context, TypeArgumentMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: X");
        }

        public static boolean H(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: H");
        }

        public static KotlinTypeMarker v(c_2 context, TypeArgumentMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: v");
        }

        public static boolean Y(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: Y");
        }

        public static int k0(c_2 context, TypeArgumentListMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: k0");
        }

        public static boolean T(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: T");
        }

        public static SimpleTypeMarker c0(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: c0");
        }

        public static TypeArgumentMarker j0(c_2 context, CapturedTypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: j0");
        }

        public static TypeArgumentMarker n(c_2 context, KotlinTypeMarker receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: n");
        }

        public static boolean S(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: S");
        }

        public static int y(c_2 context, TypeArgumentMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: y");
        }

        public static DefinitelyNotNullTypeMarker e(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: e");
        }

        public static CaptureStatus k(c_2 context, CapturedTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: k");
        }

        public static KotlinTypeMarker d0(c_2 context, CapturedTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: d0");
        }

        public static boolean D(c_2 context, SimpleTypeMarker receiver, SimpleTypeMarker other) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: D");
        }

        public static TypeArgumentMarker i(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: i");
        }

        public static SimpleTypeMarker h(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: h");
        }

        public static KotlinTypeMarker r0(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: r0");
        }

        public static SimpleTypeMarker b0(c_2 context, FlexibleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: b0");
        }

        public static java.util.Collection l0(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: l0");
        }

        public static SimpleTypeMarker p0(c_2 context, FlexibleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: p0");
        }

        public static boolean K(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: K");
        }

        public static TypeConstructorMarker o0(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: o0");
        }

        public static SimpleTypeMarker q0(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: q0");
        }

        public static CapturedTypeMarker d(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: d");
        }

        public static boolean W(c_2 context, CapturedTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: W");
        }

        public static SimpleTypeMarker s0(c_2 context, SimpleTypeMarker receiver, boolean nullable) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: s0");
        }

        public static TypeArgumentMarker m(c_2 context, TypeArgumentListMarker receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: m");
        }

        public static md.f_2 f(c_2 context, FlexibleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: f");
        }

        public static SimpleTypeMarker g0(c_2 context, DefinitelyNotNullTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: g0");
        }

        public static boolean U(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: U");
        }

        public static TypeArgumentMarker o(c_2 context, SimpleTypeMarker receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: o");
        }

        public static int h0(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: h0");
        }

        public static TypeParameterMarker w(c_2 context, TypeVariableTypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: w");
        }

        public static java.util.Collection i0(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: i0");
        }

        public static TypeArgumentListMarker c(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: c");
        }

        public static boolean Z(c_2 context, SimpleTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: Z");
        }

        public static boolean L(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: L");
        }

        public static int b(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: b");
        }

        public static TypeParameterMarker q(c_2 context, TypeConstructorMarker receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: q");
        }

        public static boolean C(c_2 context, TypeParameterMarker receiver, TypeConstructorMarker constructor) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: C");
        }

        public static KotlinTypeMarker l(c_2 context, SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: l");
        }

        public static boolean J(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: J");
        }

        public static FlexibleTypeMarker g(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: g");
        }

        public static boolean a(c_2 context, TypeConstructorMarker receiver, TypeConstructorMarker other) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: a");
        }

        public static boolean G(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: G");
        }

        public static TypeConstructorMarker n0(c_2 context, KotlinTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: n0");
        }

        public static boolean O(c_2 context, TypeConstructorMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: O");
        }

        public static CapturedTypeConstructorMarker m0(c_2 context, CapturedTypeMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: m0");
        }

        public static int z(c_2 context, TypeParameterMarker receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: z");
        }
    }
}
