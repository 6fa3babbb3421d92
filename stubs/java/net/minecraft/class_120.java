// Stand-in for Minecraft 1.21.1's ConditionalLootFunction (class_120): a loot function run when its conditions hold.
package net.minecraft;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Runs method_522 only when every condition passes and otherwise returns the stack unchanged; with
 * no conditions it always runs.
 */
public abstract class class_120 implements BiFunction<class_1799, class_47, class_1799> {
    /** Conditions read from data; the stand-in knows none yet, so a listed condition is refused. */
    static final Codec<class_5341> CONDITION_CODEC = Codec.of(json -> {
        throw new IllegalArgumentException("Unknown loot condition " + json);
    }, condition -> {
        throw new UnsupportedOperationException("Loot conditions are not written");
    });

    protected final List<class_5341> conditions;

    protected class_120(List<class_5341> conditions) {
        this.conditions = conditions;
    }

    protected static <T extends class_120> Products.P1<RecordCodecBuilder.Mu<T>, List<class_5341>> method_53344(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(CONDITION_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(function -> function.conditions));
    }

    public abstract class_5339<? extends class_120> method_29321();

    protected abstract class_1799 method_522(class_1799 stack, class_47 context);

    @Override
    public final class_1799 apply(class_1799 stack, class_47 context) {
        for (class_5341 condition : conditions) {
            if (!condition.test(context)) return stack;
        }
        return method_522(stack, context);
    }
}
