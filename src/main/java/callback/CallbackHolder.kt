/*
 * A payload for a deferred step: the object it acts on (target) and a value it needs. n_2 kind 27
 * reads the shelf page and the category its selected books were moved into.
 */
package callback

class CallbackHolder(@JvmField val target: Any?, @JvmField val value: Any?)
