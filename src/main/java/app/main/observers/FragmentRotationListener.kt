/*
 * Turns each animator frame into a rotation of the binding's pb view, where a value of 0.5 gives
 * 180 degrees.
 */
package app.main.observers

import android.animation.ValueAnimator

import com.rallaria.vpn.ui.main.MainFragment

class FragmentRotationListener(@JvmField val fragment: MainFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding?.pb?.rotation = animation.animatedValue as Float * 360
    }
}
