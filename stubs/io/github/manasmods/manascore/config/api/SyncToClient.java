// Stand-in for ManasCore's SyncToClient: marks a config that clients share.
package io.github.manasmods.manascore.config.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SyncToClient {}
