package network

import org.junit.runner.RunWith
import org.junit.runners.Suite

/**
 * The network tests as one suite, so `-Dtest='network.*'` (which surefire reads as a class named
 * network) runs them all.
 */
@RunWith(Suite::class)
@Suite.SuiteClasses(
    ApolloClientFactoryTest::class, DefaultApiErrorHandlerTest::class, ErrorMappingTest::class,
    NewCodeApiClientTest::class, ServerApiTest::class,
)
class network
