package collection

/** A list made with room for the given number of items. */
class SizedContainer(capacity: Int) : ArrayList<Any?>(capacity)
