/*
 * Registers the client-side /comboplus command tree and flips ComboManager singleton settings from
 * it. Most leaves call one setter with a fixed true or false and then send a styled confirmation
 * built by createFeedback. The font leaves build their own confirmation because the word shown is
 * "minecraft" or "normal", not on or off. The gui leaf opens ComboConfigScreen with no parent.
 * Every executor returns 1, which Brigadier treats as the command's success count.
 */
package com.prirenex.comboplus.client;

import com.prirenex.comboplus.ComboManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ComboCommands {
    /**
     * Builds the confirmation as two styled parts: a prefix in class_124.field_1068, then the
     * state word, using field_1060 for "on" and field_1061 for "off". An empty feature drops the
     * extra space, so ("", false) gives "comboplus is off" and ("ui", true) gives "comboplus ui is
     * on". ComboHotkey.sendToggleMessage builds the same text separately, so changing the wording
     * here does not change it there.
     */
    private static class_2561 createFeedback(String feature, boolean state) {
        String prefix = "comboplus" + (feature.isEmpty() ? "" : " " + feature) + " is ";
        return class_2561.method_43470(prefix).method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(state ? "on" : "off")
                        .method_27692(state ? class_124.field_1060 : class_124.field_1061));
    }

    /**
     * Builds the tree inside the registration callback rather than at call time, so it is added
     * whenever Fabric fires the event with a dispatcher. This method only needs to be called once,
     * during client setup.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Resulting syntax: comboplus on|off, and comboplus ui|sound|number|perfect|simple
            // on|off, comboplus font minecraft|normal, comboplus gui. A path that stops early,
            // such as "comboplus ui", has no executes and so does not run.
            dispatcher.register(ClientCommandManager.literal("comboplus")
                    .then(ClientCommandManager.literal("on").executes(context -> {
                        // The setting is written before the feedback is sent, and the feedback
                        // shows the requested value rather than reading the value back from
                        // ComboManager.
                        ComboManager.getInstance().setModEnabled(true);
                        context.getSource().sendFeedback(createFeedback("", true));
                        return 1;
                    }))
                    .then(ClientCommandManager.literal("off").executes(context -> {
                        ComboManager.getInstance().setModEnabled(false);
                        context.getSource().sendFeedback(createFeedback("", false));
                        return 1;
                    }))
                    .then(ClientCommandManager.literal("ui")
                            .then(ClientCommandManager.literal("on").executes(context -> {
                                ComboManager.getInstance().setUiEnabled(true);
                                context.getSource().sendFeedback(createFeedback("ui", true));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("off").executes(context -> {
                                ComboManager.getInstance().setUiEnabled(false);
                                context.getSource().sendFeedback(createFeedback("ui", false));
                                return 1;
                            })))
                    .then(ClientCommandManager.literal("sound")
                            .then(ClientCommandManager.literal("on").executes(context -> {
                                ComboManager.getInstance().setSoundEnabled(true);
                                context.getSource().sendFeedback(createFeedback("sound", true));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("off").executes(context -> {
                                ComboManager.getInstance().setSoundEnabled(false);
                                context.getSource().sendFeedback(createFeedback("sound", false));
                                return 1;
                            })))
                    .then(ClientCommandManager.literal("number")
                            .then(ClientCommandManager.literal("on").executes(context -> {
                                ComboManager.getInstance().setNumberUiEnabled(true);
                                // The word typed is "number", but the feedback calls it "number
                                // ui" to match the hotkey's message.
                                context.getSource().sendFeedback(createFeedback("number ui", true));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("off").executes(context -> {
                                ComboManager.getInstance().setNumberUiEnabled(false);
                                context.getSource().sendFeedback(createFeedback("number ui", false));
                                return 1;
                            })))
                    .then(ClientCommandManager.literal("perfect")
                            .then(ClientCommandManager.literal("on").executes(context -> {
                                ComboManager.getInstance().setPerfectEnabled(true);
                                // The word typed is "perfect", but the feedback calls it "perfect
                                // hit".
                                context.getSource().sendFeedback(createFeedback("perfect hit", true));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("off").executes(context -> {
                                ComboManager.getInstance().setPerfectEnabled(false);
                                context.getSource().sendFeedback(createFeedback("perfect hit", false));
                                return 1;
                            })))
                    .then(ClientCommandManager.literal("font")
                            .then(ClientCommandManager.literal("minecraft").executes(context -> {
                                // The "minecraft" choice sets the flag to true and uses the same
                                // styling as "on". The "normal" choice below sets it to false and
                                // uses the styling of "off".
                                ComboManager.getInstance().setUseMinecraftFont(true);
                                context.getSource().sendFeedback(
                                        class_2561.method_43470("comboplus font is ").method_27692(class_124.field_1068)
                                                .method_10852(class_2561.method_43470("minecraft").method_27692(class_124.field_1060)));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("normal").executes(context -> {
                                ComboManager.getInstance().setUseMinecraftFont(false);
                                context.getSource().sendFeedback(
                                        class_2561.method_43470("comboplus font is ").method_27692(class_124.field_1068)
                                                .method_10852(class_2561.method_43470("normal").method_27692(class_124.field_1061)));
                                return 1;
                            })))
                    .then(ClientCommandManager.literal("gui").executes(context -> {
                        // No setting changes here and no feedback is sent. The new screen gets a
                        // null parent, so its Done button passes null to method_1507.
                        class_310 client = class_310.method_1551();
                        // The screen change is handed to client.execute as a task instead of
                        // calling method_1507 directly inside the command executor.
                        client.execute(() -> client.method_1507(new ComboConfigScreen(null)));
                        return 1;
                    }))
                    .then(ClientCommandManager.literal("simple")
                            .then(ClientCommandManager.literal("on").executes(context -> {
                                ComboManager.getInstance().setSimpleMode(true);
                                // The feedback calls this setting "simple mode", which is the same
                                // label the hotkey message uses.
                                context.getSource().sendFeedback(createFeedback("simple mode", true));
                                return 1;
                            }))
                            .then(ClientCommandManager.literal("off").executes(context -> {
                                ComboManager.getInstance().setSimpleMode(false);
                                context.getSource().sendFeedback(createFeedback("simple mode", false));
                                return 1;
                            }))));
        });
    }
}
