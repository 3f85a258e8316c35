/*
 * Chooses the AnimatedContent transition between payment view modes from the initial and target
 * state. Going from selection to a payment form, or from a form to address creation, slides right
 * to left. Going back from a form to selection, or from address creation to a form or to
 * selection, slides left to right. A switch between the two payment forms, a switch to the same
 * mode, or any pair not listed gets no animation.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform

object PaymentViewTransition : (AnimatedContentTransitionScope<PaymentViewMode>) -> ContentTransform {
        override fun invoke(
            p1: AnimatedContentTransitionScope<PaymentViewMode>,
        ): ContentTransform {
            val from = p1.initialState
            val to = p1.targetState
            // Any source mode not matched by the branches below falls through to the outer else
            // and gets no animation.
            return when (from) {
                PaymentViewMode.CREATE_PAYMENT_METHOD,
                PaymentViewMode.ADD_PAYMENT_METHOD,
                    -> when (to) {
                        // The create and add forms count as the same level, so switching between
                        // them does not slide.
                        PaymentViewMode.CREATE_PAYMENT_METHOD,
                        PaymentViewMode.ADD_PAYMENT_METHOD,
                            -> PaymentAnimationDefaults.none()
                        // For example, ADD_PAYMENT_METHOD to SELECT_PAYMENT_METHOD goes back to
                        // the list, so it slides left to right.
                        PaymentViewMode.SELECT_PAYMENT_METHOD -> PaymentAnimationDefaults.slideLeftToRight()
                        PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT,
                        PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT,
                            -> PaymentAnimationDefaults.slideRightToLeft()
                        else -> PaymentAnimationDefaults.none()
                    }
                PaymentViewMode.SELECT_PAYMENT_METHOD -> when (to) {
                    PaymentViewMode.CREATE_PAYMENT_METHOD,
                    PaymentViewMode.ADD_PAYMENT_METHOD,
                        -> PaymentAnimationDefaults.slideRightToLeft()
                    else -> PaymentAnimationDefaults.none()
                }
                // Leaving address creation slides left to right even when it jumps straight to the
                // selection list.
                PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT,
                PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT,
                    -> when (to) {
                        PaymentViewMode.CREATE_PAYMENT_METHOD,
                        PaymentViewMode.ADD_PAYMENT_METHOD,
                        PaymentViewMode.SELECT_PAYMENT_METHOD,
                            -> PaymentAnimationDefaults.slideLeftToRight()
                        else -> PaymentAnimationDefaults.none()
                    }
                else -> PaymentAnimationDefaults.none()
            }
        }
    }
