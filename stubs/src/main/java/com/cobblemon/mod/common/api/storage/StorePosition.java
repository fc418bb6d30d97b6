// Stand-in for Cobblemon's StorePosition: a place in a Pokemon store.
package com.cobblemon.mod.common.api.storage;

public interface StorePosition {
}
