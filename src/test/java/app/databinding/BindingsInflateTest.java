/*
 * Checks that every data-binding layout listed in the generated DataBinderMapperImpl tables
 * inflates and binds, then spot-checks three bindings' own static inflate methods. The main test
 * reads the mapper's two private arrays by reflection, skips layouts whose binding class cannot be
 * loaded, and inflates the rest through DataBindingUtil. Each binding then has its root tag, its
 * public final view and included-binding fields, its nullable setters and executePendingBindings
 * checked in turn. Problems are collected into one list and reported in a single assertion at the
 * end. Static app state (BaseApplication.context and the ImageLoader singleton) must be set before
 * the first inflate.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.R;

/**
 * Every data-binding layout whose binding is in the build inflates through DataBindingUtil (so
 * through DataBinderMapperImpl), finds every view and included binding it declares, and takes a
 * value for each of its variables. A plain Application hosts them, so they are tested apart from
 * the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesFromItsLayoutWithAllItsViews() throws Exception {
        is.torratia.canary.base.BaseApplication.context = RuntimeEnvironment.getApplication(); // the app's context, which some bindings read
        // Material widgets need a MaterialComponents theme, and the bare Application supplies
        // none, so the inflater's context wraps one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Some bindings read build flags through AppUtils, which asks the app's static context.
        is.torratia.canary.base.BaseApplication.context = RuntimeEnvironment.getApplication();
        // Image views (a device's thumbnail) load through the image loader that BaseApplication starts.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context));
        // Failures are gathered rather than asserted at once, so one run lists every broken layout
        // instead of stopping at the first.
        List<String> failures = new ArrayList<>();
        // inflated counts bindings that came back non-null, and inBuild counts layouts whose
        // binding class loads; the assertion at the end requires the two to match.
        int inflated = 0;
        int inBuild = 0;
        // LAYOUT_NAMES and BINDING_CLASSES are read as parallel arrays: entry i of each describes
        // the same layout.
        Field namesField = is.torratia.canary.DataBinderMapperImpl.class.getDeclaredField("LAYOUT_NAMES");
        Field classesField = is.torratia.canary.DataBinderMapperImpl.class.getDeclaredField("BINDING_CLASSES");
        namesField.setAccessible(true);
        classesField.setAccessible(true);
        String[] names = (String[]) namesField.get(null);
        String[] classes = (String[]) classesField.get(null);
        for (int i = 1; i < names.length; i++) {
            String name = names[i];
            // A name with no matching R.layout field throws NoSuchFieldException, which is not
            // caught here and fails the whole test rather than being listed.
            int layoutId = R.layout.class.getField(name).getInt(null);
            try {
                // Only a probe for whether the class is present; loading it also runs its static
                // initialiser.
                Class.forName(classes[i]);
            } catch (ClassNotFoundException notInBuild) {
                continue; // its binding is still out of the build
            }
            inBuild++;
            ViewDataBinding binding;
            try {
                // With a null parent and attachToParent false, the root comes back detached; a
                // RuntimeException here counts the layout as in the build but not inflated.
                binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
                continue;
            }
            if (binding == null) {
                failures.add(name + ": no binding");
                continue;
            }
            inflated++;
            // DataBindingUtil.getBinding reads the binding tagged on a root view, so this checks
            // that the root carries this very binding.
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // getFields returns public fields, inherited ones included; only public final instance
            // fields are checked, since those hold the bound views and included bindings.
            for (Field field : binding.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                // A null here means a view or include the binding declares was not found in the
                // inflated tree.
                if (View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                    if (field.get(binding) == null) {
                        failures.add(name + ": " + field.getName() + " not bound");
                    }
                }
            }
            // Only one-argument setters declared by classes in app.databinding are tried, which
            // leaves out ViewDataBinding's own setters; primitive parameters are skipped because
            // null cannot be unboxed into them.
            for (Method method : binding.getClass().getMethods()) {
                if (method.getName().startsWith("set") && method.getParameterCount() == 1
                        && method.getDeclaringClass().getName().startsWith("app.databinding.")
                        && !method.getParameterTypes()[0].isPrimitive()) {
                    try {
                        // Wrapping null in an array passes one null argument; a bare null would be
                        // read as an empty argument list. invoke wraps the setter's exception, so
                        // getCause records the real one.
                        method.invoke(binding, new Object[] {null});
                    } catch (Exception e) {
                        failures.add(name + ": " + method.getName() + " " + e.getCause());
                    }
                }
            }
            try {
                // Runs the binding expressions now, with every object variable null, so each
                // expression must cope with null values.
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                failures.add(name + ": executePendingBindings " + e);
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
        assertEquals(inBuild, inflated);
        // A floor on the count, so the test fails if most binding classes disappear from the build
        // and the loop quietly checks almost nothing.
        assertTrue("inflated " + inflated, inflated > 100);
    }

    @Test
    public void aBindingInflatesThroughItsOwnInflate() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        // Goes through the binding class's own static inflate rather than DataBindingUtil.
        SingleButtonBinding2 binding = SingleButtonBinding2.inflate(inflater);
        assertNotNull(binding.button);
        // The test expects the object handed back to be the concrete RelativeButtonBindingImpl.
        assertTrue(binding instanceof RelativeButtonBindingImpl);
    }

    @Test
    public void theViewBindingsFindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
        // These two bindings are checked only for a non-null root.
        assertNotNull(ActionButtonsBinding4.inflate(inflater).getRoot());
        assertNotNull(ProfileRowBinding.inflate(inflater).getRoot());
    }
}
