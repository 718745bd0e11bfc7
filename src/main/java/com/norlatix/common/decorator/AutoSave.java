package com.norlatix.common.decorator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Automatically save field values in bundle.
 * 仅对可序列化类型生效
 *
 * Example:
 * <pre>
 *      public class TestFragment extends Fragment {
 *           @AutoSave.AutoSavable
 *           private String headLine;
 *      }
 * </pre>
 *
 */
public interface AutoSave {
    /**
     * RUNTIME retention is required because the decorators look the annotation up by reflection
     * while the app runs.
     */
    @Target({ElementType.FIELD, ElementType.TYPE,})
    @Retention(RetentionPolicy.RUNTIME)
    @interface AutoSavable {
    }
}
