/*
 * Feeds a RecyclerView with a mixed search result list of up to three sections (orders, articles
 * and inspection entries), each led by a header row. setDatas pulls the three lists out of a
 * HomeSearchBean. initList puts a header bean at the front of each non-empty list and concatenates
 * them into listBeans, and getItemViewType then classifies every position by bean class and title
 * flag. onCreateViewHolder inflates one layout per type, and onBindViewHolder routes to one bind
 * method per holder class. Item rows open a detail screen through itemGoIntent, while header rows
 * open SearchMoreActivity for their section.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.search.HomeSearchBean;
import com.lab.testing.module.bean.search.SearchArticleBean;
import com.lab.testing.module.bean.search.SearchBaseBean;
import com.lab.testing.module.bean.search.SearchInspectpassBean;
import com.lab.testing.module.bean.search.SearchOrderBean;
import com.lab.testing.module.bean.search.SearchType;
import com.lab.testing.ui.SearchInfoActivity;
import com.lab.testing.ui.SearchMoreActivity;
import com.lab.testing.utils.GlideUtils;
import com.lab.testing.utils.IntentUtils;
import com.lab.testing.utils.MyArraryUtils;
import com.lab.testing.utils.business.OrderUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    /**
     * Flattened rows in display order; rebuilt on every setDatas and the only source for
     * getItemCount, getItemViewType and onBindViewHolder.
     */
    private List<SearchBaseBean> listBeans=new ArrayList<>();
    private HomeSearchBean homeSearchBean=null;

    public SearchInfoAdapter(Context context) {
        mcontext=context;
    }

    /**
     * Replaces all rows with the result in bean; bean must be non-null since getData is called on
     * it unconditionally. The section sizes are read before initList runs, so they count real
     * results only and decide which sections receive a header.
     */
    public void setDatas(HomeSearchBean bean){
        listBeans.clear();
        MyArraryUtils.clear(searchArticleBeans);
        MyArraryUtils.clear(searchOrderBeans);
        MyArraryUtils.clear(searchInspectpassBeans);
        // With no data the row list stays empty and the view is refreshed; sizes and section lists
        // keep their previous values until the next call that carries data.
        if(bean.getData()==null){
            notifyDataSetChanged();
            return;
        }
        searchArticleBeans=bean.getData().getArticle();
        searchOrderBeans=bean.getData().getOrder();
        searchInspectpassBeans=bean.getData().getInspectpass();

        searchOrderSize =MyArraryUtils.size(searchOrderBeans);
        searchArticleSize=MyArraryUtils.size(searchArticleBeans);
        searchInspectpassSize=MyArraryUtils.size(searchInspectpassBeans);

        // initList inserts header beans into the very lists just taken from the bean, so those
        // lists each grow by one element.
        initList();
        notifyDataSetChanged();
    }

    /**
     * Result counts per section, without header rows; zero means the section and its header are
     * left out entirely.
     */
    private int searchOrderSize=0;
    private int searchArticleSize=0;
    private int searchInspectpassSize=0;

    private List<SearchOrderBean> searchOrderBeans;
    private List<SearchArticleBean> searchArticleBeans;
    private List<SearchInspectpassBean> searchInspectpassBeans;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct, and -1 is used for rows that match none of them.
     */
    int title =1;
    int order=2;
    int article=3;
    int inspection=4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType== title){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_title_view, null);
            return new TitleViewHolder(view);
        }else if(viewType== order){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_order_info, null);
            return new OrderViewHolder(view);
        }else if(viewType== article){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_article_info, null);
            return new ArticleHolder(view);
        }else if(viewType==inspection){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_inspectpass_info, null);
            return new InspectPassHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder==null){
            return;
        }
        final SearchBaseBean searchBaseBean=listBeans.get(position);

        if(searchBaseBean==null){
            return;
        }

        if(holder instanceof TitleViewHolder){
            initTitleViewHolder(holder,searchBaseBean);
        }else if(holder instanceof OrderViewHolder){
            initOrderViewHolder(holder,searchBaseBean);
        }else if(holder instanceof ArticleHolder){
            initArticleViewHolder(holder,searchBaseBean);
        }else if(holder instanceof InspectPassHolder){
            initInspectionViewHolder(holder,searchBaseBean);
        }
    }

    /**
     * Fills an order row and routes taps to itemGoIntent. The cast needs a SearchOrderBean that is
     * not a header, which holds because getItemViewType sends header beans to TitleViewHolder.
     */
    public OrderViewHolder initOrderViewHolder(RecyclerView.ViewHolder holder, final SearchBaseBean searchBaseBean) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        SearchOrderBean orderBean = (SearchOrderBean) searchBaseBean;
        orderViewHolder.txt_order_number.setText(orderBean.getOrderNo());
        orderViewHolder.txt_order_date.setText(orderBean.getCreateTime());
        String orderDesc = OrderUtils.getOrderDesc(mcontext, orderBean.getOrderDesc(), orderBean.getOrderType());
        orderViewHolder.txt_order_describe.setText(orderDesc);
        String user_desc=mcontext.getResources().getString(R.string.user_desc)+orderBean.getOrderUserDesc();

        // Visibility is set in both branches because holders are recycled; setting it only for the
        // empty case would leave the line hidden after the holder is rebound to an order that has
        // a description.
        if(orderBean.getOrderUserDesc().equals("")){
            orderViewHolder.txt_user_desc.setVisibility(View.GONE);
        }else {
            orderViewHolder.txt_user_desc.setVisibility(View.VISIBLE);
        }

        orderViewHolder.txt_user_desc.setText(user_desc);

        // The listener is replaced on every bind because holders are reused; it captures this
        // bind's bean, so a tap opens the row currently shown.
        orderViewHolder.lay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemGoIntent(searchBaseBean);
            }
        });


        return orderViewHolder;
    }

    /**
     * Fills an article row with title, creation time and content, hands the cover URL and image
     * view to GlideUtils.setDefault, and routes taps to itemGoIntent.
     */
    public ArticleHolder initArticleViewHolder(RecyclerView.ViewHolder holder, final SearchBaseBean searchBaseBean) {
        ArticleHolder articleHolder = (ArticleHolder) holder;
        SearchArticleBean searchArticleBean = (SearchArticleBean) searchBaseBean;
        String articleTitle = searchArticleBean.getArticleTitle();
        articleHolder.txt_name.setText(searchArticleBean.getArticleTitle());
        articleHolder.txt_time.setText(searchArticleBean.getCreateTime());
        articleHolder.txt_content.setText(searchArticleBean.getArticleContent());
        GlideUtils.setDefault(mcontext,searchArticleBean.getSurfaceUrl(),articleHolder.image);


        articleHolder.lay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemGoIntent(searchBaseBean);
            }
        });

        return articleHolder;
    }


    /**
     * Shows the entry's value followed by the entrance string, e.g. a value "A" becomes "A" plus
     * that suffix; a null value shows empty text without the suffix.
     */
    public InspectPassHolder initInspectionViewHolder(RecyclerView.ViewHolder holder, final SearchBaseBean searchBaseBean) {
        InspectPassHolder inspectPassHolder = (InspectPassHolder) holder;
        SearchInspectpassBean searchInspectpassBean = (SearchInspectpassBean) searchBaseBean;

        String value = searchInspectpassBean.getValue();

        if (value == null) {
            value = "";
        }else {
            value+=mcontext.getResources().getString(R.string.entrance);
        }
        inspectPassHolder.txt_name.setText(value);

        inspectPassHolder.lay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemGoIntent(searchBaseBean);
            }
        });
        return inspectPassHolder;
    }

    /**
     * Opens the detail screen for a result row: orders by id and order type, articles by id and
     * title, inspection entries by id. Any other bean class does nothing; header beans never
     * arrive here because header rows get their own listener.
     */
    public void itemGoIntent(SearchBaseBean searchBaseBean){
        if(searchBaseBean instanceof SearchOrderBean){
            SearchOrderBean searchOrderBean = (SearchOrderBean) searchBaseBean;
            IntentUtils.toOrderDetail(mcontext,searchOrderBean.getId(),searchOrderBean.getOrderType());
        }else if(searchBaseBean instanceof SearchArticleBean){
            SearchArticleBean searchArticleBean = (SearchArticleBean) searchBaseBean;
            IntentUtils.toArticle(mcontext,searchArticleBean.getId(),searchArticleBean.getArticleTitle());
        }else if(searchBaseBean instanceof SearchInspectpassBean){
            SearchInspectpassBean searchInspectpassBean = (SearchInspectpassBean) searchBaseBean;
            IntentUtils.toInspectpassById(mcontext,searchInspectpassBean.getId());
        }
    }

    /**
     * Labels a header row with a string picked by the bean's class, and on tap starts
     * SearchMoreActivity with the bean's search type and the current keywords. The keywords come
     * from casting mcontext to SearchInfoActivity, so the adapter must be built with that activity
     * as its context or the tap throws ClassCastException.
     */
    public TitleViewHolder initTitleViewHolder(RecyclerView.ViewHolder holder, final SearchBaseBean searchBaseBean) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        String titleStr="";

        if(searchBaseBean instanceof SearchOrderBean){
            titleStr=mcontext.getResources().getString(R.string.orderform);
        }else if(searchBaseBean instanceof SearchArticleBean){
            titleStr=mcontext.getResources().getString(R.string.search_article_trance);
        }else if(searchBaseBean instanceof SearchInspectpassBean){
            titleStr=mcontext.getResources().getString(R.string.search_inspect_entrance);
        }

        titleViewHolder.txt_name.setText(titleStr);

        titleViewHolder.lay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, SearchMoreActivity.class);
                SearchType searchType = searchBaseBean.getSearchType();
                intent.putExtra(SearchMoreActivity.SEARCH_TYPE_KEY,searchType);
                String keywords=((SearchInfoActivity)mcontext).getKeywords();
                intent.putExtra(SearchMoreActivity.SEARCH_KEYWORD_KEY,keywords);
                mcontext.startActivity(intent);
            }
        });

        return titleViewHolder;
    }


    /**
     * Puts an empty header bean, flagged with setTitle(true), at index 0 of each non-empty
     * section, then appends the sections in the fixed order orders, articles, inspection. Example:
     * 2 orders, 0 articles and 1 inspection entry give five rows: order header, two orders,
     * inspection header, one entry.
     */
    public void initList(){

        if(searchOrderSize!=0){
            SearchOrderBean searchOrderBean = new SearchOrderBean();
            searchOrderBean.setTitle(true);
            searchOrderBeans.add(0,searchOrderBean);
        }

        if(searchArticleSize!=0){
            SearchArticleBean searchArticleBean = new SearchArticleBean();

            searchArticleBean.setTitle(true);
            searchArticleBeans.add(0,searchArticleBean);
        }

        if(searchInspectpassSize!=0){
            SearchInspectpassBean searchInspectpassBean = new SearchInspectpassBean();

            searchInspectpassBean.setTitle(true);
            searchInspectpassBeans.add(0,searchInspectpassBean);
        }

        MyArraryUtils.addAll(listBeans,searchOrderBeans);
        MyArraryUtils.addAll(listBeans,searchArticleBeans);
        MyArraryUtils.addAll(listBeans,searchInspectpassBeans);
    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        SearchBaseBean searchBaseBean = (SearchBaseBean) MyArraryUtils.get(listBeans, position);
        if(searchBaseBean==null){
            return -1;
        }

        if(searchBaseBean instanceof SearchOrderBean){
            SearchOrderBean searchOrderBean = (SearchOrderBean) searchBaseBean;
            if(searchOrderBean.isTitle()){
                return title;
            }
            return order;
        }else if(searchBaseBean instanceof SearchArticleBean){
            SearchArticleBean searchArticleBean = (SearchArticleBean) searchBaseBean;
            if(searchArticleBean.isTitle()){
                return title;
            }
            return article;
        }else if(searchBaseBean instanceof SearchInspectpassBean){
            SearchInspectpassBean searchInspectpassBean = (SearchInspectpassBean) searchBaseBean;
            if(searchInspectpassBean.isTitle()){
                return title;
            }
            return inspection;
        }

        return -1;
    }


    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_order_number;
        private TextView txt_order_date;
        private TextView txt_order_describe;
        private TextView txt_user_desc;
        private LinearLayout lay_info;


        public OrderViewHolder(View itemView) {
            super(itemView);
            lay_info=(LinearLayout)itemView.findViewById(R.id.lay_info);
            txt_order_number = (TextView) itemView.findViewById(R.id.txt_order_number);
            txt_order_date = (TextView) itemView.findViewById(R.id.txt_order_date);
            txt_order_describe = (TextView) itemView.findViewById(R.id.txt_order_describe);
            txt_user_desc = (TextView) itemView.findViewById(R.id.txt_user_desc);
        }
    }


    public class ArticleHolder extends RecyclerView.ViewHolder {

        private TextView txt_time;
        private TextView txt_name;
        private TextView txt_content;
        private ImageView image;

        private LinearLayout lay_info;

        public ArticleHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            image = (ImageView) view.findViewById(R.id.image);
            lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
        }
    }


    public class InspectPassHolder extends RecyclerView.ViewHolder {

        private TextView txt_name;

        private LinearLayout lay_info;

        public InspectPassHolder(View view) {
            super(view);
            txt_name= (TextView) view.findViewById(R.id.txt_name);
            lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
        }
    }

    /**
     * Header row holder; its label is the view with id title, while the item layouts use txt_name.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_name;
        private LinearLayout lay_info;

        public TitleViewHolder(View view) {
            super(view);
            txt_name= (TextView) view.findViewById(R.id.title);
            lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
        }
    }



}
