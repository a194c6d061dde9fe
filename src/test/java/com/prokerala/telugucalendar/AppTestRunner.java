/*
 * Adds one class loader rule to Robolectric's default configuration for each test method.
 */
package com.prokerala.telugucalendar;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with Time4J loaded by the normal class loader, where Time4J finds its own jar; the
 * sandbox's class loader gives it no code location. Every Robolectric test runs under it, as
 * Robolectric would otherwise share one sandbox between the two settings.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The builder starts from the default configuration, so every other instrumentation rule
        // stays in place and only classes under net.time4j are left to the parent loader.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("net.time4j").build();
    }
}
