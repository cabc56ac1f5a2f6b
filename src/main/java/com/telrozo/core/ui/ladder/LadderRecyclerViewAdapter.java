/*
 * Feeds a SuperSLiM-laid-out RecyclerView with a sectioned ladder table: section headers, one row
 * per team, and a single legend footer at the last position. LadderSort decides which adapter
 * positions are headers, which team id sits behind each item index, the row numbers and the
 * separators. The rows themselves are looked up by team id in a SparseArray that the constructor
 * fills. Each item holder builds its value columns once from the tab's column list, chained left
 * to right with percentage widths, and bindColumns fills those cells by column index on every
 * bind. Every bound view also receives SuperSLiM layout params whose first position comes from
 * ladderSort, which groups it under its section.
 */
package com.telrozo.core.ui.ladder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LadderColumn;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import nba.live.R;

import timber.log.Timber;

/**
 * Extends the raw RecyclerView.Adapter so that three holder types can be returned;
 * onBindViewHolder casts each holder according to the view type.
 */
public class LadderRecyclerViewAdapter extends
        RecyclerView.Adapter
{

  /**
   * Most methods dereference ladderSort without a null check; only getItemPosition falls back to
   * the unchanged position when it is null.
   */
  public LadderSort ladderSort;
  public LadderTab ladderTab;
  /**
   * Selects which value list of each LadderRow bindColumns shows.
   */
  public int tabIndex;
  public List<LadderLegend> legends;

  public boolean isTablet = false;
  public boolean isRowClickable = true;
  /**
   * Keyed by team id, so when two input rows share a team id only the later one is kept.
   */
  public SparseArray<LadderRow> ladderRows = new SparseArray<>();
  public Context ctx;

  /**
   * Pixel sizes are computed once per adapter: dp22 by dp15 is the tablet flag size, dp64 the
   * label width and dp4 the label padding.
   */
  public int dp22;
  public int dp15;
  public int dp64;
  public int dp4;

  public int dividerHighlightedColor;
  public int dividerColor;

  /**
   * Constructor.
   *
   * @param ladderTab ladder tab.
   * @param ladderRows list of ladder rows.
   * @param legends list of legend.
   */
  public LadderRecyclerViewAdapter(Context ctx, LadderTab ladderTab, LadderSort ladderSort,
      ArrayList<LadderRow> ladderRows, ArrayList<LadderLegend> legends, int tabIndex,
      boolean isRowClickable)
  {
    this.ladderSort = ladderSort;
    this.ladderTab = ladderTab;
    this.tabIndex = tabIndex;
    this.legends = legends;
    isTablet = ctx.getResources().getBoolean(R.bool.tablet);
    this.isRowClickable = isRowClickable;
    this.ctx = ctx;

    dividerHighlightedColor = ctx.getResources().getColor(R.color.divider_highlighted);
    dividerColor = ctx.getResources().getColor(R.color.divider);

    dp22 = UIUtils.getPixelsForDip(ctx, 22);
    dp15 = UIUtils.getPixelsForDip(ctx, 15);
    dp64 = UIUtils.getPixelsForDip(ctx, 64);
    dp4 = UIUtils.getPixelsForDip(ctx, 4);

    for (LadderRow row : ladderRows) this.ladderRows.put(row.getTeamId(), row);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemCount() {
    // Team rows, plus one header per sort section, plus one footer. For example, 20 teams in 2
    // sections give 20 + 2 + 1 = 23 positions, with the footer at position 22.
    return ladderSort.getItemsCount() + ladderSort.getSortSections().size() + 1;
  }

  /**
   * Return a ladder row.
   */
  public LadderRow getItem(int position) {
    // The position here is an item index with headers already removed, as bindItemViewHolder and
    // the row click listener pass it. A negative index yields null without consulting ladderSort.
    if (position < 0) {
      return null;
    }

    return ladderRows.get(ladderSort.getTeamIdItem(position));
  }

  /**
   * Get the position considering also headers.
   */
  public int getItemPosition(int superSlimPosition) {
    // Converts an adapter position to an item index by subtracting the headers before it. For
    // example, position 5 with one header before it gives item 4.
    return (ladderSort == null) ? superSlimPosition : superSlimPosition - ladderSort.getHeadersCountBefore(superSlimPosition);
  }

  @Override
  public int getItemViewType(int position) {
    // The header check comes first. Otherwise the last position is the footer (type 2), and every
    // other position is a team row (type 1).
    return (ladderSort.isHeader(position)) ? 0 : (position == getItemCount() - 1) ? 2: 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 0: {
        return createHeaderViewHolder(parent);
      }
      case 2: {
        return createFooterViewHolder(parent);
      }
      default: {
        return createItemViewHolder(parent);
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Footer holders are fully built in createFooterViewHolder, so type 2 needs no binding.
    switch (getItemViewType(position)) {
      case 0: bindHeaderViewHolder((HeaderViewHolder) holder, position); break;
      case 2: break;
      default: bindItemViewHolder((ItemViewHolder) holder, position); break;
    }

    View view = holder.itemView;
    // Runs for every view type, footer included, because SuperSLiM needs each view's section first
    // position.
    int head = ladderSort.getHeaderIndex(position);
    LayoutManager.LayoutParams lp
            = GridSLM.LayoutParams.from(view.getLayoutParams());
    lp.setFirstPosition(head);
    view.setLayoutParams(lp);
  }

  /**
   * Create Header ViewHolder.
   */
  public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
  {
    // attachToRoot is false because RecyclerView attaches holder views itself.
    LinearLayout headerView = (LinearLayout) (LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ladder_header, parent, false));

    return new HeaderViewHolder(headerView);
  }

  /**
   * Bind a header View Holder.
   */
  public final void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
    String title = ladderSort.getSectionTitle(position);
    String groupTitle = ladderSort.getSectionGroupTitle(position);
    // The group title bar is shown only when ladderSort returns a non-empty group title for this
    // section; otherwise it is removed from the layout.
    if (!TextUtils.isEmpty(groupTitle)) {
      holder.groupHeader.setVisibility(View.VISIBLE);
      ((TextView)holder.groupHeader.findViewById(R.id.text)).setBackground(new ColorDrawable(ctx.getResources().getColor(R.color.main_background_light)));
      ((TextView)holder.groupHeader.findViewById(R.id.text)).setText(groupTitle);
    } else {
      holder.groupHeader.setVisibility(View.GONE);
    }

    // Header cells are rebuilt from scratch on each bind, since a recycled holder may previously
    // have shown another section.
    holder.container.removeAllViews();
    TextView tvPrevious = null;
    // The section title cell appears only on tablets or with the long team style. Otherwise
    // tvPrevious stays null and the first column is aligned to the parent's left edge.
    if (isTablet || "long".equals(ladderTab.getTeamStyle())) {
      TextView view = (TextView) (LayoutInflater.from(holder.itemView.getContext())
              .inflate(R.layout.ladder_header_title, holder.container, false));
      view.setText(title);
      holder.container.addView(view);
      tvPrevious = view;
    }

    int count = 0;
    float columWidthPerc = getColumnWidthPercent(ladderTab);
    for (LadderColumn ladderColumn : ladderTab.getLadderColumns()) {
      TextView view = (TextView) (LayoutInflater.from(holder.itemView.getContext())
          .inflate(R.layout.sm_feed_item_table_row_text_item, holder.container, false));
      // Ids run 100, 101, 102 and so on, so that each following column's RIGHT_OF rule can point
      // at this view.
      view.setId(count++ + 100);
      view.setText(ladderColumn.getTitle());
      RelativeLayout.LayoutParams p = createLayoutParams(tvPrevious, columWidthPerc);
      holder.container.addView(view, p);
      tvPrevious = view;
    }
  }

  /**
   * Create ItemViewHolder.
   */
  public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
  {
    final ItemViewHolder holder = (new ItemViewHolder((LayoutInflater.from(parent.getContext())
        .inflate(R.layout.sm_ladder_row_short_name_phone2, parent, false))));


    // The listener is set once per holder, but it reads the item index that bindItemViewHolder
    // stores as the view tag, so it always follows the row currently shown.
    if (isRowClickable) {
      holder.itemView.setOnClickListener(view -> {
        int rowPosition = (Integer) view.getTag();
        LadderFragment.startTeamActivity(view.getContext(), getItem(rowPosition));
      });
    }

    // Cells are created once per holder from ladderTab. Every holder of this adapter therefore has
    // the same column layout, which bindColumns relies on.
    createColumns(parent, holder);

    return holder;
  }

  /**
   * Bind a ItemViewHolder.
   */
  public final void bindItemViewHolder(ItemViewHolder holder, int position) {
    // Same arithmetic as getItemPosition. For example, position 3 with one header before it is
    // item 2.
    int fixedpos = position - ladderSort.getHeadersCountBefore(position);
    LadderRow ladderRow = getItem(fixedpos);
    // When no row exists for the team id, the method returns before touching the views.
    if (ladderRow == null) {
      return;
    }

    // Color.parseColor throws IllegalArgumentException on an unrecognised color string. A null
    // legend color gives a transparent box.
    holder.legendaBox.setBackgroundColor((ladderRow.getLegendColor() != null) ? Color.parseColor(ladderRow.getLegendColor()) : Color.TRANSPARENT);
    holder.txtNumber.setText(String.valueOf(ladderSort.getRowNumber(fixedpos)));

    holder.separator.setBackgroundColor((ladderSort.hasSeparatorLine(fixedpos)) ? dividerHighlightedColor : dividerColor);

    // The item index is stored as the tag for the row click listener set in createItemViewHolder.
    holder.itemView.setTag(fixedpos);

    setupTeamName(holder, ladderRow);
    setupTeamFlag(holder, ladderRow);

    bindColumns(holder, ladderRow);
  }

  public final void bindColumns(ItemViewHolder holder, LadderRow ladderRow) {
    int count = 0;
    // The i-th value fills the column at index i. The list must not be longer than the column
    // list, or get(count) throws.
    List<String> values = ladderRow.getValues().get(tabIndex);
    for (String value : values) {
      final LadderColumn ladderColumn = ladderTab.getLadderColumns().get(count);
      // count is used both to find the value's LadderColumn and as the key into holder.textViews.
      // Column kinds other than text, form and teams are skipped.
      switch(ladderColumn.getColumn()) {
      case "text":
        setupTextViewValue(holder, count, value);
        break;
      case "form":
        setupFormValue(holder, count, value);
        break;
      case "teams":
        bindTeamsView(holder, ladderRow, value);
        break;
      }

      ++count;
    }
  }

  /**
   * Text view for the form.
   */
  public final void setupFormValue(ItemViewHolder holder, int count, String value)
  {
    TextView textView = (TextView) holder.textViews.get(count);
    textView.setText(value);
    // Only a value exactly equal to "-" gets black text. The background follows the first
    // character: L uses the lose color, D deuce, W win, and anything else white. An empty value
    // throws at charAt(0).
    textView.setTextColor((value.equals("-")) ? Color.BLACK : Color.WHITE);
    int backColor;
    switch (value.charAt(0)) {
      case 'L':
        backColor = textView.getContext().getResources().getColor(R.color.lose);
        break;
      case 'D':
        backColor = textView.getContext().getResources().getColor(R.color.deuce);
        break;
      case 'W':
        backColor = textView.getContext().getResources().getColor(R.color.win);
        break;
      default:
        backColor = textView.getContext().getResources().getColor(android.R.color.white);
        break;
    }
    textView.setBackgroundColor(backColor);
  }

  /**
   * Text view.
   */
  public final void setupTextViewValue(ItemViewHolder holder, int count, String value)
  {
    // The cell was registered under this column index by createTextView.
    TextView textView = (TextView) holder.textViews.get(count);
    textView.setText(value);
  }

  /**
   * Create the value columns of an item row.
   *
   * @param parent parent view.
   * @param holder item view holder.
   */
  public final void createColumns(ViewGroup parent, ItemViewHolder holder)
  {
    PercentRelativeLayout.LayoutParams params;

    // Keys are the number of cells already added to the row when each cell is created;
    // createTextView and createFormView store their TextViews under them.
    holder.textViews = new HashMap<>(ladderTab.getLadderColumns().size());

    View preView;
    float columWidthPerc;
    {
      // Unlike header cells, the first value column always starts right of the team name view.
      preView = holder.txtTeamName;
      columWidthPerc = getColumnWidthPercent(ladderTab);
    }

    int count = 0;

    for (final LadderColumn ladderColumn : ladderTab.getLadderColumns()) {
      View view = null;
      switch(ladderColumn.getColumn()) {
      case "text":
        view = createTextView(parent, holder, ladderColumn, count);
        break;
      case "form": {
        view = createFormView(parent, holder, count);
        break;
      }
      case "teams": {
        view = createTeamsView(parent, holder, ladderColumn);
        break;
      }
      }

      if (view != null) {
        // Ids run 1, 2, 3 and so on, in creation order, so the next column's RIGHT_OF rule can
        // reference this one. count advances only when a cell was created.
        view.setId(++count);
        params = createLayoutParams(preView, columWidthPerc);
        holder.rowContainer.addView(view, params);
        preView = view;
      }
    }
  }

  /**
   * Footer view holder.
   */
  public final RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent)
  {
    // With no legends, a bare View occupies the footer position and shows nothing.
    if (Utils.isEmpty(legends)) {
      View emptyView = new View(parent.getContext());
      return new FooterViewHolder(emptyView);
    }

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladder_legenda_footer, parent, false);
    ViewGroup container = view.findViewById(R.id.legenda_container);

    for (LadderLegend ladderLegend : legends) {
      View legendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladder_legenda_view, container, false);
      View box = legendView.findViewById(R.id.ladder_legenda_box);
      TextView titleView = (TextView) legendView.findViewById(R.id.txt_ladder_legenda_title);
      titleView.setText(ladderLegend.getTitle());

      // A result of -1 from UIUtils.parseColor leaves the box with its layout background.
      int color = UIUtils.parseColor(ladderLegend.getColor());
      if (color != -1) {
        box.setBackgroundColor(color);
      }

      container.addView(legendView);
    }

    return new FooterViewHolder(view);
  }

  /**
   * Layout params placing a column right of the previous view, or at the left edge when there is none.
   */
  public final PercentRelativeLayout.LayoutParams createLayoutParams(View preView, float columWidthPerc)
  {
    PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (preView != null) {
      // RIGHT_OF chains each cell to the previous one by id, so that view must already carry a
      // unique id within the same container.
      params.addRule(RelativeLayout.RIGHT_OF, preView.getId());
    } else {
      // -1 is RelativeLayout.TRUE, which switches the rule on; the same applies to
      // CENTER_IN_PARENT below.
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    }
    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
    // widthPercent overrides the WRAP_CONTENT width once PercentRelativeLayout measures the cell.
    info.widthPercent = columWidthPerc;
    return params;
  }

  /**
   * Width fraction of a single column.
   */
  public final float getColumnWidthPercent(LadderTab ladderTab)
  {
    // Splits a share of the row evenly among the columns. For example, long style on a phone with
    // 4 columns gives 60 / 4 / 100 = 0.15 each, and short style with 5 columns gives 0.2 each.
    // Zero columns produces Infinity from the float division.
    int ladderColumnCount = ladderTab.getLadderColumns().size() ;
    int width;
    // In long style the columns leave 20% free on tablets and 40% on phones, the widths
    // setupTeamName gives the team name.
    if ("long".equals(ladderTab.getTeamStyle())) {
      width = isTablet ? 80 : 60;
    } else {
      width = 100;
    }
    return (float) width / ladderColumnCount / 100f;
  }

  public final View createFormView(ViewGroup parent, ItemViewHolder holder, int count)
  {
    View view;
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_ladder_list_item_text_with_bg, parent, false);

    TextView textView = (TextView) view.findViewById(R.id.ladder_team_name);
    // Registers the inner TextView, not the inflated wrapper, so setupFormValue can set text and
    // colors directly.
    holder.textViews.put(count, textView);

    return view;
  }

  /**
   * Create "Next five".
   */
  public final View createTeamsView(ViewGroup parent, ItemViewHolder holder, LadderColumn ladderColumn)
  {
    View view;
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladder_next5, parent, false);
    // The slot order matters: bindTeamsView pairs index i of imgTeamViews with index i of
    // imgHomeViews. These lists are appended to, not replaced.
    holder.imgTeamViews.add(view.findViewById(R.id.img_team_1));
    holder.imgTeamViews.add(view.findViewById(R.id.img_team_2));
    holder.imgTeamViews.add(view.findViewById(R.id.img_team_3));
    holder.imgTeamViews.add(view.findViewById(R.id.img_team_4));
    holder.imgTeamViews.add(view.findViewById(R.id.img_team_5));

    holder.imgHomeViews.add(view.findViewById(R.id.img_home_icon_1));
    holder.imgHomeViews.add(view.findViewById(R.id.img_home_icon_2));
    holder.imgHomeViews.add(view.findViewById(R.id.img_home_icon_3));
    holder.imgHomeViews.add(view.findViewById(R.id.img_home_icon_4));
    holder.imgHomeViews.add(view.findViewById(R.id.img_home_icon_5));
    return view;
  }

  /**
   * Create text view.
   */
  public final View createTextView(ViewGroup parent, ItemViewHolder holder, final LadderColumn ladderColumn, int count)
  {
    View view;
    final Context ctx = parent.getContext();
    view = new TextView(ctx);
    ((TextView) view).setTextColor(parent.getContext().getResources().getColor(R.color.dark_text));
    // The TextView itself is registered, even when it is returned wrapped in a label container, so
    // binding reaches the text directly.
    holder.textViews.put(count, view);
    ((TextView)view).setGravity(Gravity.CENTER);
    if (ladderColumn.isBold()) {
      ((TextView) view).setTypeface(((TextView) view).getTypeface(), Typeface.BOLD);
    }

    if (ladderColumn.isLabel()) {
      return createLabelContainer(ladderColumn, ctx, (TextView) view);
    } else {
      return view;
    }
  }

  /**
   * Create Label container with background color and click enabled.
   *
   * @param ladderColumn ladder column.
   * @param ctx context.
   * @param view the TextView with text.
   * @return label container.
   */
  public final LinearLayout createLabelContainer(final LadderColumn ladderColumn, final Context ctx, TextView view)
  {
    LinearLayout container = new LinearLayout(ctx);
    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setGravity(Gravity.RIGHT);
    ViewGroup labelGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.ladder_label_container, container, false);
    // The label color is parsed when the row is created, so an unrecognised color string throws
    // from createItemViewHolder.
    view.setBackgroundColor(Color.parseColor(ladderColumn.getLabelColour()));
    view.setTextColor(ctx.getResources().getColor(android.R.color.white));
    view.setPadding(dp4, dp4, dp4, dp4);
    view.setWidth(dp64);
    // The click target is the inflated label group. The URL is read from the column each time the
    // label is clicked.
    labelGroup.setOnClickListener(clicked ->
    {
      clickUrl(clicked.getContext(), ladderColumn.getAndroidUrl());
    });

    labelGroup.addView(view);
    container.addView(labelGroup);

    return container;
  }

  /**
   * Click url.
   *
   * @param ctx context.
   */
  public final void clickUrl(Context ctx, String url)
  {
    Timber.d("@24 url - " + url);
    // A null or empty URL does nothing. Otherwise ACTION_VIEW is started from the clicked view's
    // context, which throws ActivityNotFoundException if no activity can handle the URI.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * Bind the next five teams view.
   */
  public final void bindTeamsView(ItemViewHolder holder, LadderRow ladderRow, String value)
  {
    String[] homeAway = null;
    // Home/away codes are comma-separated and matched to the team ids by index. For example, value
    // "3,7" with codes "home,away" shows team 3 with the home icon and team 7 without it.
    String next5HomeAwayCode = ladderRow.getNextFiveHomeAwayValues();
    if (!TextUtils.isEmpty(next5HomeAwayCode)) {
      homeAway = next5HomeAwayCode.split(",");
    }

    // A token that is not an integer makes Integer.parseInt throw NumberFormatException.
    StringTokenizer st = new StringTokenizer(value, ",");
    List<Integer> indexes = new ArrayList<>();
    while(st.hasMoreTokens()) {
      indexes.add(Integer.parseInt(st.nextToken()));
    }

    // Slots beyond the team ids are hidden, and home icons are reset, on every bind.
    // clear unused team flag views.
    for (int i = indexes.size(); i < holder.imgTeamViews.size(); i++) {
      holder.imgTeamViews.get(i).setVisibility(View.GONE);
    }
    // clear all home/away views.
    for (int i = 0; i < holder.imgHomeViews.size(); i++) {
      holder.imgHomeViews.get(i).setVisibility(View.INVISIBLE);
    }

    // At most five ids fit, one per slot created in createTeamsView; a sixth would make get(i)
    // throw.
    for (int i = 0; i < indexes.size(); i++) {
      holder.imgTeamViews.get(i).setVisibility(View.VISIBLE);
      int teamId = indexes.get(i);
      TeamImageManager2.getInstance().loadSmall(((ImageView)holder.imgTeamViews.get(i)), teamId);

      // Check home/away value.
      if (homeAway != null && i < homeAway.length) {
        // Only the exact code "home" shows the icon. Teams beyond the end of the code list keep
        // the INVISIBLE state set above.
        boolean isHome = homeAway[i].equals("home");
        holder.imgHomeViews.get(i).setVisibility(isHome ? View.VISIBLE : View.INVISIBLE);
      }
    }
  }

  /**
   * Set a team name.
   * @param holder Item View Holder.
   * @param ladderRow current ladder row.
   */
  public final void setupTeamName(ItemViewHolder holder, LadderRow ladderRow) {
    // Set team name.
    if (isTablet || "long".equals(ladderTab.getTeamStyle())) {
      // The team name comes from the application-wide team lookup, using the id as a string. If
      // the lookup returns null, the name view and its width are left as they were.
      Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(ladderRow.getTeamId()));
      if (team != null) {
        holder.txtTeamName.setText(team.getName());
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) holder.txtTeamName.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
        // Changes the existing params object in place. The tablet branch sets 20% regardless of
        // team style.
        info.widthPercent = (isTablet)? 0.2f : 0.4f;
      }
    }
  }

  /**
   * Set up team flag image.
   * @param holder Item View Holder.
   * @param ladderRow Current ladder row.
   */
  public final void setupTeamFlag(ItemViewHolder holder, LadderRow ladderRow) {
    // Phones use the default small image, while tablets request an explicit dp22 by dp15 size.
    if (!isTablet) {
      TeamImageManager2.getInstance().loadSmall(holder.imgTeamFlag, ladderRow.getTeamId());
    } else {
      TeamImageManager2.getInstance().load(holder.imgTeamFlag, ladderRow.getTeamId(), dp22, dp15);
    }
  }

  /**
   * A non-static inner class, so each header holder keeps a reference to the adapter instance.
   */
  public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.id_ladder_header_layouts) public ViewGroup container;
    @BindView(R.id.group_header) public View groupHeader;

    public HeaderViewHolder(View view) {
      super(view);
      // Fills container and groupHeader via
      // LadderRecyclerViewAdapter$HeaderViewHolder_ViewBinding.
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Footer View Holder.
   */
  public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
      super(view);
    }
  }

  /**
   * Item View Holder.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ladder_position) public TextView txtNumber;
    @BindView(R.id.ladder_legenda_box) public View legendaBox;
    @BindView(R.id.txt_team_name) public TextView txtTeamName;
    @BindView(R.id.separator) public View separator;
    /** Image flag. */
    @Nullable
    @BindView(R.id.ladder_flag) public ImageView imgTeamFlag;
    @BindView(R.id.id_ladder_row_text) public ViewGroup rowContainer;
    /**
     * Maps a column key to its cell view; it stays null until createColumns creates the map.
     */
    public HashMap<Integer, View> textViews;
    /** Team image views. */
    public List<View> imgTeamViews = new ArrayList<>(5);
    /** Home/Away image icons. */
    public List<View> imgHomeViews = new ArrayList<>(5);

    public ItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
