/*
 * Robolectric runner that changes only how the sandbox class loader treats the org.apache.http
 * package; tests that use it, such as the S3 upload ones, otherwise run as under
 * RobolectricTestRunner.
 */
package app.s3upload;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Loads Apache HttpClient from the class path, not android-all's older copy, in its own sandbox. */
public class HttpClientTestRunner extends RobolectricTestRunner {
    public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Both builder calls name only org.apache.http, so every other class keeps the
        // configuration Robolectric builds for this test method.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .addInstrumentedPackage("org.apache.http")
                .build();
    }
}
