package adunion

/** The request engine's name for an adapter that loads express (template) ads: ads.loader.ExpressAdLoader. */
typealias ExpressAdUnion = ads.loader.ExpressAdLoader
