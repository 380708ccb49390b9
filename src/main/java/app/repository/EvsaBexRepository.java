package app.repository;

import jp.cyrinix.code.model.all.EvsaBexItem;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a single stream of EvsaBexItem values.
 */
public interface EvsaBexRepository {
    @NotNull
    kotlinx.coroutines.flow.Flow<EvsaBexItem> observeAllMatters();
}
