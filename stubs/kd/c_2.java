// Stand-in for an obfuscated interface of the Kotlin type checker (the classic type-system context) and its
// default implementations (a_2), named by app.image.TypeSystemAdapter, which R8 merged with the app's Lottie helpers.
// The app never drives the type checker; the real implementations are not available under these names, so every
// default implementation refuses to run.
package kd;

public interface c_2 {
    boolean H(md.d_2 receiver);
    boolean j0(md.j_2 receiver);
    boolean s(md.j_2 receiver);
    md.i_2 A(java.util.List types);
    boolean B(md.j_2 receiver);
    boolean C(md.m_2 receiver);
    boolean D(md.i_2 receiver);
    boolean E(md.m_2 receiver);
    boolean F(md.m_2 receiver);
    boolean G(md.i_2 receiver);
    md.i_2 I(md.i_2 receiver);
    md.j_2 J(md.j_2 receiver);
    boolean K(md.l_2 receiver);
    boolean L(md.m_2 receiver);
    md.i_2 M(md.l_2 receiver);
    boolean N(md.j_2 receiver);
    int O(md.k_2 receiver);
    boolean P(md.m_2 receiver);
    md.j_2 Q(md.i_2 receiver);
    md.l_2 R(md.c_2 receiver);
    md.l_2 S(md.i_2 receiver, int index);
    boolean T(md.i_2 receiver);
    int U(md.l_2 receiver);
    md.e V(md.j_2 receiver);
    md.b_2 W(md.d_2 receiver);
    md.i_2 X(md.d_2 receiver);
    boolean Y(md.j_2 receiver, md.j_2 other);
    md.l_2 Z(md.i_2 receiver);
    md.j_2 a(md.i_2 receiver);
    md.i_2 a0(md.i_2 receiver);
    md.j_2 b(md.g_2 receiver);
    java.util.Collection b0(md.m_2 receiver);
    md.j_2 c(md.g_2 receiver);
    boolean c0(md.m_2 receiver);
    md.m_2 d(md.j_2 receiver);
    md.j_2 d0(md.i_2 receiver);
    md.d_2 e(md.j_2 receiver);
    boolean e0(md.d_2 receiver);
    md.j_2 f(md.j_2 receiver, boolean nullable);
    md.l_2 f0(md.k_2 receiver, int index);
    md.f_2 g(md.g_2 receiver);
    md.j_2 g0(md.e receiver);
    boolean h(md.i_2 receiver);
    md.l_2 h0(md.j_2 receiver, int index);
    int i(md.m_2 receiver);
    md.n_2 i0(md.q_2 receiver);
    java.util.Collection j(md.j_2 receiver);
    md.k_2 k(md.j_2 receiver);
    boolean k0(md.j_2 receiver);
    boolean l(md.i_2 receiver);
    void m(md.j_2 receiver, md.m_2 constructor);
    int n(md.i_2 receiver);
    md.n_2 o(md.m_2 receiver, int index);
    boolean p(md.n_2 receiver, md.m_2 constructor);
    md.i_2 q(md.j_2 lowerBound, md.j_2 upperBound);
    boolean r(md.i_2 receiver);
    md.g_2 t(md.i_2 receiver);
    boolean u(md.m_2 receiver, md.m_2 other);
    boolean v(md.i_2 receiver);
    md.m_2 w(md.i_2 receiver);
    boolean x(md.m_2 receiver);
    md.c_2 y(md.d_2 receiver);
    int z(md.n_2 receiver);

    final class a_2 {
        private a_2() {
        }

        public static md.i_2 E(c_2 context, java.util.List types) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: E");
        }

        public static boolean R(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: R");
        }

        public static boolean F(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: F");
        }

        public static boolean B(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: B");
        }

        public static boolean I(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: I");
        }

        public static boolean P(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: P");
        }

        public static boolean M(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: M");
        }

        public static md.i_2 e0(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: e0");
        }

        public static md.j_2 j(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: j");
        }

        public static boolean X(c_2 context, md.l_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: X");
        }

        public static boolean H(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: H");
        }

        public static md.i_2 v(c_2 context, md.l_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: v");
        }

        public static boolean Y(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: Y");
        }

        public static int k0(c_2 context, md.k_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: k0");
        }

        public static boolean T(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: T");
        }

        public static md.j_2 c0(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: c0");
        }

        public static md.l_2 j0(c_2 context, md.c_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: j0");
        }

        public static md.l_2 n(c_2 context, md.i_2 receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: n");
        }

        public static boolean S(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: S");
        }

        public static int y(c_2 context, md.l_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: y");
        }

        public static md.e e(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: e");
        }

        public static md.b_2 k(c_2 context, md.d_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: k");
        }

        public static md.i_2 d0(c_2 context, md.d_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: d0");
        }

        public static boolean D(c_2 context, md.j_2 receiver, md.j_2 other) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: D");
        }

        public static md.l_2 i(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: i");
        }

        public static md.j_2 h(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: h");
        }

        public static md.i_2 r0(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: r0");
        }

        public static md.j_2 b0(c_2 context, md.g_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: b0");
        }

        public static java.util.Collection l0(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: l0");
        }

        public static md.j_2 p0(c_2 context, md.g_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: p0");
        }

        public static boolean K(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: K");
        }

        public static md.m_2 o0(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: o0");
        }

        public static md.j_2 q0(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: q0");
        }

        public static md.d_2 d(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: d");
        }

        public static boolean W(c_2 context, md.d_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: W");
        }

        public static md.j_2 s0(c_2 context, md.j_2 receiver, boolean nullable) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: s0");
        }

        public static md.l_2 m(c_2 context, md.k_2 receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: m");
        }

        public static md.f_2 f(c_2 context, md.g_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: f");
        }

        public static md.j_2 g0(c_2 context, md.e receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: g0");
        }

        public static boolean U(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: U");
        }

        public static md.l_2 o(c_2 context, md.j_2 receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: o");
        }

        public static int h0(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: h0");
        }

        public static md.n_2 w(c_2 context, md.q_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: w");
        }

        public static java.util.Collection i0(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: i0");
        }

        public static md.k_2 c(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: c");
        }

        public static boolean Z(c_2 context, md.j_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: Z");
        }

        public static boolean L(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: L");
        }

        public static int b(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: b");
        }

        public static md.n_2 q(c_2 context, md.m_2 receiver, int index) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: q");
        }

        public static boolean C(c_2 context, md.n_2 receiver, md.m_2 constructor) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: C");
        }

        public static md.i_2 l(c_2 context, md.j_2 lowerBound, md.j_2 upperBound) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: l");
        }

        public static boolean J(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: J");
        }

        public static md.g_2 g(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: g");
        }

        public static boolean a(c_2 context, md.m_2 receiver, md.m_2 other) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: a");
        }

        public static boolean G(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: G");
        }

        public static md.m_2 n0(c_2 context, md.i_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: n0");
        }

        public static boolean O(c_2 context, md.m_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: O");
        }

        public static md.c_2 m0(c_2 context, md.d_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: m0");
        }

        public static int z(c_2 context, md.n_2 receiver) {
            throw new UnsupportedOperationException("Kotlin type-system stand-in: z");
        }
    }
}
