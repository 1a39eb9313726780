package core

import uz.nirvanatv.base.api.model.Section
import uz.nirvanatv.base.api.model.UserMe

/** The signed-in user or the chosen profile changed: the user is loaded again. */
class ProfileEvent

/** The sections were loaded (the drawer loads them). */
class SectionsEvent(val sections: List<Section>)

/** A message to show to the user. */
class MessageEvent(val message: String)

/** The signed-in user was loaded. */
class UserEvent(val user: UserMe)

/** A subscription period (and product and discount) chosen by a payment link. */
class PeriodEvent(val period: Int?, val productId: Int?, val discount: String?)

/** A voucher code passed on to the payment tab. */
class DigitsEvent(val digits: String)
