/*
 * Two unrelated roles share this stateless singleton: static helpers that build and toggle Lottie
 * like/dislike drawables, and an implementation of kd.c_2 over Kotlin reflection type markers.
 * Most interface methods forward to a static helper on kd.c_2.a_2, passing this as the first
 * argument. H, j0 and s have their own bodies here.
 */
package app.image;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType;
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

import java.util.Collection;
import java.util.List;

public final class TypeSystemAdapter implements kd.c_2 {
    public static final TypeSystemAdapter INSTANCE = new TypeSystemAdapter();

    /**
     * fromAssetSync parses the asset on the calling thread before returning, and getValue() yields
     * the parsed composition. A repeat count of 0 makes the drawable play once per playAnimation
     * call rather than loop.
     */
    public static final LottieDrawable createLottieDrawable(Context context, String fileName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(LottieCompositionFactory.fromAssetSync(context, fileName).getValue());
        drawable.setRepeatCount(0);
        return drawable;
    }

    /**
     * Exactly one of the two drawables is selected: like when isLike is true, dislike otherwise.
     * The other drawable gets cancelAnimation() before anything else happens. Neither drawable may be null.
     * onDrawableSelected is not null-checked either and must be non-null.
     */
    public static final void animateLikeToggle(LottieDrawable likeDrawable, LottieDrawable dislikeDrawable, boolean isLike, boolean animate, kotlin.jvm.functions.Function1<? super LottieDrawable, kotlin.Unit> onDrawableSelected) {
        // These checks throw at once, naming the parameter, if either drawable is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(likeDrawable, "likeDrawable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dislikeDrawable, "dislikeDrawable");
        if (isLike) {
            dislikeDrawable.cancelAnimation();
        } else {
            likeDrawable.cancelAnimation();
            // After this reassignment, likeDrawable refers to whichever drawable was selected, so
            // the rest of the method serves both branches.
            likeDrawable = dislikeDrawable;
        }
        // The callback receives the selected drawable before its frame is set or any animation
        // starts.
        onDrawableSelected.invoke(likeDrawable);
        if (!animate) {
            // Without animation the drawable is moved to the value of getMaxFrame() and then stopped
            // with cancelAnimation(). The (int) cast drops any fractional part.
            likeDrawable.setFrame((int) likeDrawable.getMaxFrame());
            likeDrawable.cancelAnimation();
            return;
        }
        // With animation the drawable starts from the value of getMinFrame() and then runs playAnimation().
        likeDrawable.setFrame((int) likeDrawable.getMinFrame());
        likeDrawable.playAnimation();
    }

    /**
     * True only for instances of the concrete CapturedType class; any other CapturedTypeMarker
     * implementation gives false.
     */
    @Override
    public boolean H(CapturedTypeMarker receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return receiver instanceof CapturedType;
    }

    @Override
    public boolean j0(SimpleTypeMarker receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return L(d(receiver));
    }

    @Override
    public boolean s(SimpleTypeMarker receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return x(d(receiver));
    }

    /**
     * From here on, each method forwards to kd.c_2.a_2 with this as the first argument. The helper
     * names do not match the method names (C calls F, E calls I, A calls E), so check the pairing
     * before changing either side.
     */
    @Override
    public KotlinTypeMarker A(List types) {
        return kd.c_2.a_2.E(this, types);
    }

    @Override
    public boolean B(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.R(this, receiver);
    }

    @Override
    public boolean C(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.F(this, receiver);
    }

    @Override
    public boolean D(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.B(this, receiver);
    }

    @Override
    public boolean E(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.I(this, receiver);
    }

    @Override
    public boolean F(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.P(this, receiver);
    }

    @Override
    public boolean G(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.M(this, receiver);
    }

    @Override
    public KotlinTypeMarker I(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.e0(this, receiver);
    }

    @Override
    public SimpleTypeMarker J(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.j(this, receiver);
    }

    @Override
    public boolean K(TypeArgumentMarker receiver) {
        return kd.c_2.a_2.X(this, receiver);
    }

    @Override
    public boolean L(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.H(this, receiver);
    }

    @Override
    public KotlinTypeMarker M(TypeArgumentMarker receiver) {
        return kd.c_2.a_2.v(this, receiver);
    }

    @Override
    public boolean N(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.Y(this, receiver);
    }

    @Override
    public int O(TypeArgumentListMarker receiver) {
        return kd.c_2.a_2.k0(this, receiver);
    }

    @Override
    public boolean P(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.T(this, receiver);
    }

    @Override
    public SimpleTypeMarker Q(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.c0(this, receiver);
    }

    @Override
    public TypeArgumentMarker R(CapturedTypeConstructorMarker receiver) {
        return kd.c_2.a_2.j0(this, receiver);
    }

    @Override
    public TypeArgumentMarker S(KotlinTypeMarker receiver, int index) {
        return kd.c_2.a_2.n(this, receiver, index);
    }

    @Override
    public boolean T(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.S(this, receiver);
    }

    @Override
    public int U(TypeArgumentMarker receiver) {
        return kd.c_2.a_2.y(this, receiver);
    }

    @Override
    public DefinitelyNotNullTypeMarker V(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.e(this, receiver);
    }

    @Override
    public CaptureStatus W(CapturedTypeMarker receiver) {
        return kd.c_2.a_2.k(this, receiver);
    }

    @Override
    public KotlinTypeMarker X(CapturedTypeMarker receiver) {
        return kd.c_2.a_2.d0(this, receiver);
    }

    @Override
    public boolean Y(SimpleTypeMarker receiver, SimpleTypeMarker other) {
        return kd.c_2.a_2.D(this, receiver, other);
    }

    @Override
    public TypeArgumentMarker Z(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.i(this, receiver);
    }

    @Override
    public SimpleTypeMarker a(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.h(this, receiver);
    }

    @Override
    public KotlinTypeMarker a0(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.r0(this, receiver);
    }

    @Override
    public SimpleTypeMarker b(FlexibleTypeMarker receiver) {
        return kd.c_2.a_2.b0(this, receiver);
    }

    @Override
    public Collection b0(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.l0(this, receiver);
    }

    @Override
    public SimpleTypeMarker c(FlexibleTypeMarker receiver) {
        return kd.c_2.a_2.p0(this, receiver);
    }

    @Override
    public boolean c0(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.K(this, receiver);
    }

    /**
     * First step of both j0 and s.
     */
    @Override
    public TypeConstructorMarker d(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.o0(this, receiver);
    }

    @Override
    public SimpleTypeMarker d0(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.q0(this, receiver);
    }

    @Override
    public CapturedTypeMarker e(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.d(this, receiver);
    }

    @Override
    public boolean e0(CapturedTypeMarker receiver) {
        return kd.c_2.a_2.W(this, receiver);
    }

    @Override
    public SimpleTypeMarker f(SimpleTypeMarker receiver, boolean nullable) {
        return kd.c_2.a_2.s0(this, receiver, nullable);
    }

    @Override
    public TypeArgumentMarker f0(TypeArgumentListMarker receiver, int index) {
        return kd.c_2.a_2.m(this, receiver, index);
    }

    @Override
    public md.f_2 g(FlexibleTypeMarker receiver) {
        return kd.c_2.a_2.f(this, receiver);
    }

    @Override
    public SimpleTypeMarker g0(DefinitelyNotNullTypeMarker receiver) {
        return kd.c_2.a_2.g0(this, receiver);
    }

    @Override
    public boolean h(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.U(this, receiver);
    }

    @Override
    public TypeArgumentMarker h0(SimpleTypeMarker receiver, int index) {
        return kd.c_2.a_2.o(this, receiver, index);
    }

    @Override
    public int i(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.h0(this, receiver);
    }

    @Override
    public TypeParameterMarker i0(TypeVariableTypeConstructorMarker receiver) {
        return kd.c_2.a_2.w(this, receiver);
    }

    @Override
    public Collection j(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.i0(this, receiver);
    }

    @Override
    public TypeArgumentListMarker k(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.c(this, receiver);
    }

    @Override
    public boolean k0(SimpleTypeMarker receiver) {
        return kd.c_2.a_2.Z(this, receiver);
    }

    @Override
    public boolean l(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.L(this, receiver);
    }

    @Override
    public void m(SimpleTypeMarker receiver, TypeConstructorMarker constructor) {
    }

    @Override
    public int n(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.b(this, receiver);
    }

    @Override
    public TypeParameterMarker o(TypeConstructorMarker receiver, int index) {
        return kd.c_2.a_2.q(this, receiver, index);
    }

    @Override
    public boolean p(TypeParameterMarker receiver, TypeConstructorMarker constructor) {
        return kd.c_2.a_2.C(this, receiver, constructor);
    }

    @Override
    public KotlinTypeMarker q(SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound) {
        return kd.c_2.a_2.l(this, lowerBound, upperBound);
    }

    @Override
    public boolean r(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.J(this, receiver);
    }

    @Override
    public FlexibleTypeMarker t(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.g(this, receiver);
    }

    @Override
    public boolean u(TypeConstructorMarker receiver, TypeConstructorMarker other) {
        return kd.c_2.a_2.a(this, receiver, other);
    }

    @Override
    public boolean v(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.G(this, receiver);
    }

    @Override
    public TypeConstructorMarker w(KotlinTypeMarker receiver) {
        return kd.c_2.a_2.n0(this, receiver);
    }

    @Override
    public boolean x(TypeConstructorMarker receiver) {
        return kd.c_2.a_2.O(this, receiver);
    }

    @Override
    public CapturedTypeConstructorMarker y(CapturedTypeMarker receiver) {
        return kd.c_2.a_2.m0(this, receiver);
    }

    @Override
    public int z(TypeParameterMarker receiver) {
        return kd.c_2.a_2.z(this, receiver);
    }
}
