/*
 * Builds twenty-two composable wrappers, each around one singleton Function4 object from the
 * sibling files that draws a single screen view. Each wrapper's type matches a navigation-compose
 * destination's content: an animated content scope, the back stack entry, the current Composer and
 * the change flags. The fields are set once, when the object is first initialised, so every
 * recomposition reuses the same wrapper instead of allocating a new lambda. The internal getters
 * return these fields. The field number does not follow the block object's suffix; lambda_2, for
 * example, wraps the object ending in 12.
 */
package de.zenririo.bvgta.qs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function4

// Untracked composable lambda instances holding the content of each root nav host destination.
object `ComposableSingletons$RootNavHostKt` {
  /**
   * Wraps the SetupGuideView block. The integer key is the same one that block passes to
   * traceEventStart, so the trace event and the wrapper share one identity. false turns tracking
   * off, so the wrapper does not record which recompose scopes call it. The cast narrows the
   * generic wrapper to the four-argument content type.
   */
  @JvmField
  var lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1641536338, false, ComposableSingletonsRootNavHostKt1
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps TicketStorageView from the object ending in 12, so look up a block by field number, not
   * by file suffix.
   */
  @JvmField
  var lambda_2: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -463217989, false, ComposableSingletonsRootNavHostKt12
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps TicketHistoryView, whose block lives in the object ending in 16.
   */
  @JvmField
  var lambda_3: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -1693681564, false, ComposableSingletonsRootNavHostKt16
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps TicketHistoryDetailView, from the object ending in 17.
   */
  @JvmField
  var lambda_4: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1551913731, false, ComposableSingletonsRootNavHostKt17
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps BuyTicketsView, from the object ending in 18.
   */
  @JvmField
  var lambda_5: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -948163238, false, ComposableSingletonsRootNavHostKt18
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ProductView, from the object ending in 19.
   */
  @JvmField
  var lambda_6: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      2116340483, false, ComposableSingletonsRootNavHostKt19
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps StopsView, from the object ending in 20.
   */
  @JvmField
  var lambda_7: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1066968482, false, ComposableSingletonsRootNavHostKt20
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ScreenReaderStopsView, from the object ending in 21.
   */
  @JvmField
  var lambda_8: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      17596481, false, ComposableSingletonsRootNavHostKt21
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps CartView, from the object ending in 22.
   */
  @JvmField
  var lambda_9: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -1031775520, false, ComposableSingletonsRootNavHostKt22
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ProfileView. From this field on, the suffixes restart at 2 and run in order up to 11 for
   * lambda_19.
   */
  @JvmField
  var lambda_10: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -1433108487, false, ComposableSingletonsRootNavHostKt2
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps PaymentView, from the object ending in 3.
   */
  @JvmField
  var lambda_11: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1631395234, false, ComposableSingletonsRootNavHostKt3
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps HelpView, from the object ending in 4.
   */
  @JvmField
  var lambda_12: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      582023233, false, ComposableSingletonsRootNavHostKt4
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ProfileDataView, from the object ending in 5.
   */
  @JvmField
  var lambda_13: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -467348768, false, ComposableSingletonsRootNavHostKt5
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ProfileAddressView, from the object ending in 6.
   */
  @JvmField
  var lambda_14: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -1516720769, false, ComposableSingletonsRootNavHostKt6
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps BillingAddressesView, from the object ending in 7.
   */
  @JvmField
  var lambda_15: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1728874526, false, ComposableSingletonsRootNavHostKt7
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ProfileCustomerCardsView, from the object ending in 8.
   */
  @JvmField
  var lambda_16: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      679502525, false, ComposableSingletonsRootNavHostKt8
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps ChangePasswordView, from the object ending in 9.
   */
  @JvmField
  var lambda_17: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -369869476, false, ComposableSingletonsRootNavHostKt9
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps DeleteAccountView, from the object ending in 10.
   */
  @JvmField
  var lambda_18: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      -1419241477, false, ComposableSingletonsRootNavHostKt10
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps InvoicesView, from the object ending in 11.
   */
  @JvmField
  var lambda_19: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1826353818, false, ComposableSingletonsRootNavHostKt11
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps SettingsView. This is where suffix 12 is skipped, because that object already backs
   * lambda_2, so this one uses 13.
   */
  @JvmField
  var lambda_20: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      2123818916, false, ComposableSingletonsRootNavHostKt13
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps DebugSettingsView, from the object ending in 14.
   */
  @JvmField
  var lambda_21: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      1074446915, false, ComposableSingletonsRootNavHostKt14
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Wraps AboutView, from the object ending in 15.
   */
  @JvmField
  var lambda_22: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
      25074914, false, ComposableSingletonsRootNavHostKt15
  ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

  /**
   * Each getter reads its field at call time. The fields are mutable, so a caller sees whatever
   * wrapper was last assigned rather than a copy taken at startup.
   */
  internal fun getLambda_1(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_1

  internal fun getLambda_2(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_2

  internal fun getLambda_3(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_3

  internal fun getLambda_4(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_4

  internal fun getLambda_5(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_5

  internal fun getLambda_6(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_6

  internal fun getLambda_7(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_7

  internal fun getLambda_8(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_8

  internal fun getLambda_9(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_9

  internal fun getLambda_10(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_10

  internal fun getLambda_11(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_11

  internal fun getLambda_12(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_12

  internal fun getLambda_13(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_13

  internal fun getLambda_14(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_14

  internal fun getLambda_15(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_15

  internal fun getLambda_16(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_16

  internal fun getLambda_17(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_17

  internal fun getLambda_18(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_18

  internal fun getLambda_19(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_19

  internal fun getLambda_20(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_20

  internal fun getLambda_21(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_21

  internal fun getLambda_22(): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> = lambda_22
}
