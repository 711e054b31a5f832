package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class SurveyRepositoryFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final SurveyRepositoryFactory INSTANCE = new SurveyRepositoryFactory();

    public SurveyRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope resolver, ParametersHolder parameters) {
        Scope r = resolver;

        // SurveyDao is resolved before LaunchableActivities because Java evaluates constructor arguments
        // left to right. If the first lookup throws, the second is never made.
        return new SurveyRepository(
                (SurveyDao) r.get(Reflection.getOrCreateKotlinClass(SurveyDao.class), null, null),
                (LaunchableActivities) r.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null));
    }
}
