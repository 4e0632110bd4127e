// Stand-in for Forge's SimpleChannel: sends a message through its bytes to its handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(type, message);
        byIndex.put(index, message);
    }

    /** Writes the index and the message, then reads both back and hands the copy to its handler. */
    @SuppressWarnings("unchecked")
    public void sendToServer(Object message) {
        Message<Object> sent = (Message<Object>) byClass.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(sent.index());
        sent.encoder().accept(message, new FriendlyByteBuf(bytes));
        Message<Object> received = (Message<Object>) byIndex.get((int) bytes.readByte());
        Object copy = received.decoder().apply(new FriendlyByteBuf(bytes));
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs at once on the caller's thread; Forge delivers it later on the
        // receiving side's network thread.
        received.handler().accept(copy, () -> context);
    }
}
