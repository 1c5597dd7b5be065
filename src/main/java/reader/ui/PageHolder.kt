package reader.ui

import com.teltavik.reader.databinding.BlReadingLayoutBinding

/** One page of the reader and the layout binding it shows; the page ads are placed into it. */
class PageHolder(var binding: BlReadingLayoutBinding?)
