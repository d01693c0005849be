/*
 * Robolectric test that follows the template entry in the tools menu: its sixth row opens
 * AddTaxMainActivity, the first photo of a template row opens ShowTaxStepsActivity, and that
 * screen starts AddTaxStepsActivity, whose fifth step label is checked.
 */
package com.norranor.home.tools;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.home.addtax.AddTaxMainActivity;
import com.norranor.home.addtax.AddTaxStepsActivity;
import com.norranor.home.addtax.AddTaxTest;
import com.norranor.home.addtax.ShowTaxStepsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Personal template (JOBS.md 15): the tools menu's "个人退税模板" opens the template screen, whose tap opens the steps.
 */
public class PersonalTemplateTest extends AppTest {

    @Test
    public void toolsMenuOpensTheTemplatesAndTheirSteps() {
        loggedInHome();
        ToolsActivity tools = open(ToolsActivity.class);
        RecyclerView menu = (RecyclerView) tools.findViewById(R.id.rv_main);
        // Row 5 may lie below the shown area, so the list is scrolled and the test waits until a
        // holder is bound at that adapter position.
        menu.scrollToPosition(5);
        waitFor(() -> menu.findViewHolderForAdapterPosition(5) != null);
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(5);
        assertEquals("个人退税模板", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        row.itemView.findViewById(R.id.ll_item).performClick();

        AddTaxMainActivity main = open(AddTaxMainActivity.class, nextStarted(tools, AddTaxMainActivity.class));
        assertEquals("个人退税模板", ((TextView) main.findViewById(R.id.title_center_txt)).getText().toString());
        // The shared AddTaxTest helper brings up the template rows for one company and country.
        LinearLayout rows = AddTaxTest.templatesOfGlobalBlueFrance(main);
        rows.getChildAt(0).findViewById(R.id.photo1).performClick();
        ShowTaxStepsActivity show = open(ShowTaxStepsActivity.class, nextStarted(main, ShowTaxStepsActivity.class));
        // ShowTaxStepsActivity starts the steps screen itself, with no further tap.
        AddTaxStepsActivity steps = open(AddTaxStepsActivity.class, nextStarted(show, AddTaxStepsActivity.class));
        LinearLayout labels = (LinearLayout) steps.findViewById(R.id.ll_steps_text);
        assertEquals("购物小票", ((TextView) labels.getChildAt(4)).getText().toString());
    }
}
