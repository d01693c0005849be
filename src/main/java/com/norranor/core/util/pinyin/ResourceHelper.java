/*
 * Opens a classpath resource, with the name resolved relative to this class's package, wrapped in
 * a buffered stream.
 */
package com.norranor.core.util.pinyin;

import java.io.BufferedInputStream;

class ResourceHelper {
    static BufferedInputStream getResourceInputStream(String name) {
        return new BufferedInputStream(ResourceHelper.class.getResourceAsStream(name));
    }
}
