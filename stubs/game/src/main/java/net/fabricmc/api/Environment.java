// Stand-in for Fabric Loader's Environment annotation; kept, not enforced.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
