package app.transport.runtime;

import Y1.a_2;

public abstract class SchemaModule {
    /**
     * Passes config straight to V1.f.f with no further setup.
     */
    public static V1.f provideSchemaManager(a_2 config) {
        return V1.f.f(config);
    }
}
