/*
 * Settings screen with two columns of toggle and cycle buttons bound to the ComboManager
 * singleton, plus a centered Done button. Each button's action first changes the setting through
 * ComboManager and then rebuilds its own label by reading the getter again, so the label always
 * matches the stored value. No state is kept on the screen except the screen to return to. Button
 * labels are built from the current settings each time method_25426 runs.
 */
package com.prirenex.comboplus.client;

import com.prirenex.comboplus.ComboManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ComboConfigScreen extends class_437 {
    /**
     * Screen handed back to method_1507 when Done is pressed. It may be null, as both
     * ComboCommands and ComboHotkey pass null.
     */
    private final class_437 parent;

    public ComboConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Combo+ Settings"));
        this.parent = parent;
    }

    /**
     * Lays out the buttons from the current width. For a width of 400, colLeft = 200 - 150 - 10 =
     * 40 and colRight = 210, so the two 150-wide columns sit 20 apart around the center. Rows fall
     * at y 40, 64, 88, 112 and 136. The row at 160 is left empty, and Done sits at 184, 200 wide,
     * starting at x 100.
     */
    @Override
    protected void method_25426() {
        ComboManager cm = ComboManager.getInstance();
        int w = 150;
        int spacing = 24;
        int colLeft = this.field_22789 / 2 - w - 10;
        int colRight = this.field_22789 / 2 + 10;
        int startY = 40;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Mod: " + (cm.isModEnabled() ? "ON" : "OFF")), b -> {
            // Toggle first, then read isModEnabled() again, so the label shows the new state
            // rather than the one captured when the screen opened.
            cm.toggleMod();
            b.method_25355(class_2561.method_43470("Mod: " + (cm.isModEnabled() ? "ON" : "OFF")));
        })
                .method_46434(colLeft, startY, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("UI: " + (cm.isUiEnabled() ? "ON" : "OFF")), b -> {
            cm.toggleUI();
            b.method_25355(class_2561.method_43470("UI: " + (cm.isUiEnabled() ? "ON" : "OFF")));
        })
                .method_46434(colLeft, startY + spacing, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Sound: " + (cm.isSoundEnabled() ? "ON" : "OFF")), b -> {
            cm.toggleSound();
            b.method_25355(class_2561.method_43470("Sound: " + (cm.isSoundEnabled() ? "ON" : "OFF")));
        })
                .method_46434(colLeft, startY + spacing * 2, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Number UI: " + (cm.isNumberUiEnabled() ? "ON" : "OFF")), b -> {
            cm.toggleNumberUI();
            b.method_25355(class_2561.method_43470("Number UI: " + (cm.isNumberUiEnabled() ? "ON" : "OFF")));
        })
                .method_46434(colLeft, startY + spacing * 3, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Perfect Judgments: " + (cm.isPerfectEnabled() ? "ON" : "OFF")), b -> {
            cm.togglePerfect();
            b.method_25355(class_2561.method_43470("Perfect Judgments: " + (cm.isPerfectEnabled() ? "ON" : "OFF")));
        })
                .method_46434(colLeft, startY + spacing * 4, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Simple Mode: " + (cm.isSimpleMode() ? "ON" : "OFF")), b -> {
            cm.toggleSimple();
            b.method_25355(class_2561.method_43470("Simple Mode: " + (cm.isSimpleMode() ? "ON" : "OFF")));
        })
                .method_46434(colRight, startY, w, 20)
                .method_46431());

        // A type of 0 is shown as "Ding", and any other value is shown as "Perfect2". The actual
        // sequence of values is up to cyclePerfectSound.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Perfect Sound: " + (cm.getPerfectSoundType() == 0 ? "Ding" : "Perfect2")), b -> {
            cm.cyclePerfectSound();
            b.method_25355(class_2561.method_43470("Perfect Sound: " + (cm.getPerfectSoundType() == 0 ? "Ding" : "Perfect2")));
        })
                .method_46434(colRight, startY + spacing, w, 20)
                .method_46431());

        // Shows the getter's value followed by "x". This and the next two buttons step through
        // values only via ComboManager's cycle methods, so the values available are decided there.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Judgment Size: " + cm.getJudgmentScale() + "x"), b -> {
            cm.cycleJudgmentScale();
            b.method_25355(class_2561.method_43470("Judgment Size: " + cm.getJudgmentScale() + "x"));
        })
                .method_46434(colRight, startY + spacing * 2, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Judgment Distance: " + cm.getJudgmentDistance() + "x"), b -> {
            cm.cycleJudgmentDistance();
            b.method_25355(class_2561.method_43470("Judgment Distance: " + cm.getJudgmentDistance() + "x"));
        })
                .method_46434(colRight, startY + spacing * 3, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Milestone Size: " + cm.getMilestoneScale() + "x"), b -> {
            cm.cycleMilestoneScale();
            b.method_25355(class_2561.method_43470("Milestone Size: " + cm.getMilestoneScale() + "x"));
        })
                .method_46434(colRight, startY + spacing * 4, w, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            // Does nothing when field_22787 is null. Otherwise it switches to parent, which is
            // null when the screen was opened by command or hotkey.
            if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
        })
                .method_46434(this.field_22789 / 2 - 100, startY + spacing * 6, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn after super.method_25394, so no background covers it. y 15 keeps it
        // above the first row at 40.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFF55FF55);
    }
}
