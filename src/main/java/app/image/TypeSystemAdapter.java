package app.image;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.util.Collection;
import java.util.List;

/**
 * Stateless singleton. Apart from the Lottie helpers and H, j0 and s, every override passes this
 * adapter as the first argument to a helper in kd.c_2.a_2, so behaviour changes belong there.
 */
public final class TypeSystemAdapter implements kd.c_2 {
    public static final TypeSystemAdapter INSTANCE = new TypeSystemAdapter();

    /**
     * Each call builds a new drawable. A like/dislike pair therefore needs two calls, so that the
     * pair never shares one instance.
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(likeDrawable, "likeDrawable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dislikeDrawable, "dislikeDrawable");
        if (isLike) {
            dislikeDrawable.cancelAnimation();
        } else {
            likeDrawable.cancelAnimation();
            // From here on, likeDrawable names the selected drawable, which may be the dislike
            // one.
            likeDrawable = dislikeDrawable;
        }
        // The callback receives the selected drawable before any frame change, on both the
        // animated and the non-animated path.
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

    @Override
    public boolean H(md.d_2 receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return receiver instanceof wc.a_2;
    }

    @Override
    public boolean j0(md.j_2 receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return L(d(receiver));
    }

    @Override
    public boolean s(md.j_2 receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver");
        return x(d(receiver));
    }

    @Override
    public md.i_2 A(List types) {
        return kd.c_2.a_2.E(this, types);
    }

    @Override
    public boolean B(md.j_2 receiver) {
        return kd.c_2.a_2.R(this, receiver);
    }

    @Override
    public boolean C(md.m_2 receiver) {
        return kd.c_2.a_2.F(this, receiver);
    }

    @Override
    public boolean D(md.i_2 receiver) {
        return kd.c_2.a_2.B(this, receiver);
    }

    @Override
    public boolean E(md.m_2 receiver) {
        return kd.c_2.a_2.I(this, receiver);
    }

    @Override
    public boolean F(md.m_2 receiver) {
        return kd.c_2.a_2.P(this, receiver);
    }

    @Override
    public boolean G(md.i_2 receiver) {
        return kd.c_2.a_2.M(this, receiver);
    }

    @Override
    public md.i_2 I(md.i_2 receiver) {
        return kd.c_2.a_2.e0(this, receiver);
    }

    @Override
    public md.j_2 J(md.j_2 receiver) {
        return kd.c_2.a_2.j(this, receiver);
    }

    @Override
    public boolean K(md.l_2 receiver) {
        return kd.c_2.a_2.X(this, receiver);
    }

    @Override
    public boolean L(md.m_2 receiver) {
        return kd.c_2.a_2.H(this, receiver);
    }

    @Override
    public md.i_2 M(md.l_2 receiver) {
        return kd.c_2.a_2.v(this, receiver);
    }

    @Override
    public boolean N(md.j_2 receiver) {
        return kd.c_2.a_2.Y(this, receiver);
    }

    @Override
    public int O(md.k_2 receiver) {
        return kd.c_2.a_2.k0(this, receiver);
    }

    @Override
    public boolean P(md.m_2 receiver) {
        return kd.c_2.a_2.T(this, receiver);
    }

    @Override
    public md.j_2 Q(md.i_2 receiver) {
        return kd.c_2.a_2.c0(this, receiver);
    }

    @Override
    public md.l_2 R(md.c_2 receiver) {
        return kd.c_2.a_2.j0(this, receiver);
    }

    @Override
    public md.l_2 S(md.i_2 receiver, int index) {
        return kd.c_2.a_2.n(this, receiver, index);
    }

    @Override
    public boolean T(md.i_2 receiver) {
        return kd.c_2.a_2.S(this, receiver);
    }

    @Override
    public int U(md.l_2 receiver) {
        return kd.c_2.a_2.y(this, receiver);
    }

    @Override
    public md.e V(md.j_2 receiver) {
        return kd.c_2.a_2.e(this, receiver);
    }

    @Override
    public md.b_2 W(md.d_2 receiver) {
        return kd.c_2.a_2.k(this, receiver);
    }

    @Override
    public md.i_2 X(md.d_2 receiver) {
        return kd.c_2.a_2.d0(this, receiver);
    }

    @Override
    public boolean Y(md.j_2 receiver, md.j_2 other) {
        return kd.c_2.a_2.D(this, receiver, other);
    }

    @Override
    public md.l_2 Z(md.i_2 receiver) {
        return kd.c_2.a_2.i(this, receiver);
    }

    @Override
    public md.j_2 a(md.i_2 receiver) {
        return kd.c_2.a_2.h(this, receiver);
    }

    @Override
    public md.i_2 a0(md.i_2 receiver) {
        return kd.c_2.a_2.r0(this, receiver);
    }

    @Override
    public md.j_2 b(md.g_2 receiver) {
        return kd.c_2.a_2.b0(this, receiver);
    }

    @Override
    public Collection b0(md.m_2 receiver) {
        return kd.c_2.a_2.l0(this, receiver);
    }

    @Override
    public md.j_2 c(md.g_2 receiver) {
        return kd.c_2.a_2.p0(this, receiver);
    }

    @Override
    public boolean c0(md.m_2 receiver) {
        return kd.c_2.a_2.K(this, receiver);
    }

    @Override
    public md.m_2 d(md.j_2 receiver) {
        return kd.c_2.a_2.o0(this, receiver);
    }

    @Override
    public md.j_2 d0(md.i_2 receiver) {
        return kd.c_2.a_2.q0(this, receiver);
    }

    @Override
    public md.d_2 e(md.j_2 receiver) {
        return kd.c_2.a_2.d(this, receiver);
    }

    @Override
    public boolean e0(md.d_2 receiver) {
        return kd.c_2.a_2.W(this, receiver);
    }

    @Override
    public md.j_2 f(md.j_2 receiver, boolean nullable) {
        return kd.c_2.a_2.s0(this, receiver, nullable);
    }

    @Override
    public md.l_2 f0(md.k_2 receiver, int index) {
        return kd.c_2.a_2.m(this, receiver, index);
    }

    @Override
    public md.f_2 g(md.g_2 receiver) {
        return kd.c_2.a_2.f(this, receiver);
    }

    @Override
    public md.j_2 g0(md.e receiver) {
        return kd.c_2.a_2.g0(this, receiver);
    }

    @Override
    public boolean h(md.i_2 receiver) {
        return kd.c_2.a_2.U(this, receiver);
    }

    @Override
    public md.l_2 h0(md.j_2 receiver, int index) {
        return kd.c_2.a_2.o(this, receiver, index);
    }

    @Override
    public int i(md.m_2 receiver) {
        return kd.c_2.a_2.h0(this, receiver);
    }

    @Override
    public md.n_2 i0(md.q_2 receiver) {
        return kd.c_2.a_2.w(this, receiver);
    }

    @Override
    public Collection j(md.j_2 receiver) {
        return kd.c_2.a_2.i0(this, receiver);
    }

    @Override
    public md.k_2 k(md.j_2 receiver) {
        return kd.c_2.a_2.c(this, receiver);
    }

    @Override
    public boolean k0(md.j_2 receiver) {
        return kd.c_2.a_2.Z(this, receiver);
    }

    @Override
    public boolean l(md.i_2 receiver) {
        return kd.c_2.a_2.L(this, receiver);
    }

    @Override
    public void m(md.j_2 receiver, md.m_2 constructor) {
    }

    @Override
    public int n(md.i_2 receiver) {
        return kd.c_2.a_2.b(this, receiver);
    }

    @Override
    public md.n_2 o(md.m_2 receiver, int index) {
        return kd.c_2.a_2.q(this, receiver, index);
    }

    @Override
    public boolean p(md.n_2 receiver, md.m_2 constructor) {
        return kd.c_2.a_2.C(this, receiver, constructor);
    }

    @Override
    public md.i_2 q(md.j_2 lowerBound, md.j_2 upperBound) {
        return kd.c_2.a_2.l(this, lowerBound, upperBound);
    }

    @Override
    public boolean r(md.i_2 receiver) {
        return kd.c_2.a_2.J(this, receiver);
    }

    @Override
    public md.g_2 t(md.i_2 receiver) {
        return kd.c_2.a_2.g(this, receiver);
    }

    @Override
    public boolean u(md.m_2 receiver, md.m_2 other) {
        return kd.c_2.a_2.a(this, receiver, other);
    }

    @Override
    public boolean v(md.i_2 receiver) {
        return kd.c_2.a_2.G(this, receiver);
    }

    @Override
    public md.m_2 w(md.i_2 receiver) {
        return kd.c_2.a_2.n0(this, receiver);
    }

    @Override
    public boolean x(md.m_2 receiver) {
        return kd.c_2.a_2.O(this, receiver);
    }

    @Override
    public md.c_2 y(md.d_2 receiver) {
        return kd.c_2.a_2.m0(this, receiver);
    }

    @Override
    public int z(md.n_2 receiver) {
        return kd.c_2.a_2.z(this, receiver);
    }
}
