/*
 * The shake trigger that CodelessSessionManager holds for starting a codeless session.
 */
package codeless

class ShakeListener
