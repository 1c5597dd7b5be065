package controller

/** The controller a media service hands to its hooks; no member is called on it. */
interface MediaController2
