package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The block that ChannelFlow runs undispatched in the collector's context: it collects the
 * flow's source into the collector it is given.
 */
final class ProducerScope implements Function2<FlowCollector, Continuation, Object> {
    private final ChannelFlow<Object, Object> flow;

    ProducerScope(ChannelFlow<Object, Object> flow, Continuation<? super Unit> completion) {
        this.flow = flow;
    }

    @Override
    public Object invoke(FlowCollector collector, Continuation continuation) {
        return flow.collectTo(collector, continuation);
    }
}
