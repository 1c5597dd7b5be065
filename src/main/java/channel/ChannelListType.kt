package channel

/** Which books a channel book list shows: the same enum as channeltype.ChannelListType. */
typealias ChannelListType = channeltype.ChannelListType
