/*
 * Empty package-private class with no members or behaviour.
 */
package unnamed;

class ReservedSlotTwo {}
