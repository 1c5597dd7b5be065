package key

/** A cache key for image data and signatures: Glide's Key. */
typealias DataKey = com.bumptech.glide.load.Key
