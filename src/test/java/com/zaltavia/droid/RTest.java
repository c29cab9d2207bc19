/*
 * Checks by reflection the ids in R's nested classes, skipping styleable: each id carries package
 * byte 0x7f, each class keeps one type byte of its own, and no id repeats. It also checks that a
 * styleable index resolves to its attribute.
 */
package com.zaltavia.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdHasThePackageByteAndOneTypeBytePerClass() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds arrays and array indexes rather than resource ids, so the byte
            // checks do not fit it.
            if (type == R.styleable.class) {
                continue;
            }
            Field[] fields = type.getFields();
            assertTrue(type.getSimpleName() + " holds no id", fields.length > 0);
            // The first field fixes the class's type byte, for example 0x7f010005 gives 0x01, and
            // every later field must match it.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            String other = classOfType.put(typeByte, type.getSimpleName());
            assertEquals("type byte " + typeByte + " shared", null, other);
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", typeByte, (id >>> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Type bytes are unique per class, so this requires exactly eleven id-holding classes.
        assertEquals(11, classOfType.size());
    }

    @Test
    public void fontPathIndexLandsOnTheFontPathAttribute() {
        assertEquals(R.attr.fontPath, R.styleable.TypefaceTextView[R.styleable.TypefaceTextView_fontPath]);
    }
}
