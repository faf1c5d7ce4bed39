package com.ixsavel.activity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The runner for every test class; each test gets a sandbox of its own. libGDX's Box2D loads its native library once, in World's
 * static initializer, and a native library binds to one class loader; keeping com.badlogic.gdx.
 * out of the sandbox lets every sandbox share the one loaded copy.
 */
public class GameTestRunner extends RobolectricTestRunner {

    public GameTestRunner(final Class<?> pTestClass) throws InitializationError {
        super(pTestClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod pMethod) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(pMethod))
                .doNotAcquirePackage("com.badlogic.gdx.")
                // a sandbox of its own for each test: the game's static state starts as in a new process
                .doNotAcquireClass("fresh." + pMethod.getDeclaringClass().getName() + "." + pMethod.getName())
                .build();
    }
}
