// Stand-in for ManasCore's Comment: the text written beside a config value.
package io.github.manasmods.manascore.config.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Comment {
    String value();
}
