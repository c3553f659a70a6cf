// Stand-in for ManasCore's ManasConfig: a config read from its own file.
package io.github.manasmods.manascore.config.api;

public abstract class ManasConfig {
    public abstract String getFileName();
}
