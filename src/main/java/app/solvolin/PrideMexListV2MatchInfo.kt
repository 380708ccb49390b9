/*
 * Pairs a MatchType with a flag recording whether it matched.
 */
package app.solvolin

data class PrideMexListV2MatchInfo(val type: MatchType, val isMatch: Boolean)
