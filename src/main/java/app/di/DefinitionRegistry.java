package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * The body of Koin's inline {@code single{}}: wraps a definition in a single and indexes it in the module
 * under its type and under the types it is also bound as ({@code bind}).
 */
public final class DefinitionRegistry {
    private DefinitionRegistry() {
    }

    public static <T> SingleInstanceFactory<T> register(BeanDefinition<T> definition, Module module) {
        SingleInstanceFactory<T> single = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(single);
        module.indexSecondaryTypes(single);
        return single;
    }
}
