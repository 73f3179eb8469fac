// Stand-in for libGDX's AssetLoaderParameters: the per-asset load options the AssetManager hands to a loader.
package com.badlogic.gdx.assets;

public class AssetLoaderParameters<T> {
}
