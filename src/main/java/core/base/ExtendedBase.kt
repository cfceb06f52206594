/*
 * Declares ExtendedBase, an interface that adds no members to Base.
 */
package core.base

interface ExtendedBase : Base
