/*
 * Implements SexProvider, which declares no members, so no body is needed.
 */
package analytics

class DefaultSexProvider : SexProvider
