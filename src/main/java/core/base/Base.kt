package core.base

/**
 * The base marker that ExtendedBase extends; declares no members.
 */
interface Base
