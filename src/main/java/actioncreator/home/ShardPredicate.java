/*
 * Test applied to a ShardGuide together with its integer position index.
 */
package actioncreator.home;

import jp.cyrinix.code.model.shard.ShardGuide;

import org.jetbrains.annotations.NotNull;

public interface ShardPredicate {
  boolean matches(int index, @NotNull ShardGuide shard);
}
