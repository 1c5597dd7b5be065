/* Holds the callback l that m7_2 kind 0 runs. */
package androidx.compose.material3

class w7_2(@JvmField val l: () -> Unit)
