// Stand-in for the DraraTix ad SDK's reward.RewardManager (SDK not served by any registry). Only a type here: no file in the
// build calls its members.
package reward

/** Holds the placements and loads their ads. */
interface RewardManager
