/*
 * Feeds a RecyclerView with results of a single kind (orders, articles or inspection entries),
 * fixed by the SearchType passed to the constructor. Only the list field matching that type is
 * ever filled: setDatas swaps in a new list and addDatas appends to it. getItemCount,
 * onCreateViewHolder and onBindViewHolder all branch on the same type, so there are no header rows
 * and no distinct view types. Each bind method fills its row and routes taps to itemGoIntent,
 * which opens the matching detail screen.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.search.SearchArticleBean;
import com.lab.testing.module.bean.search.SearchBaseBean;
import com.lab.testing.module.bean.search.SearchInspectpassBean;
import com.lab.testing.module.bean.search.SearchOrderBean;
import com.lab.testing.module.bean.search.SearchType;
import com.lab.testing.utils.GlideUtils;
import com.lab.testing.utils.IntentUtils;
import com.lab.testing.utils.MyArraryUtils;
import com.lab.testing.utils.business.OrderUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private List arrayList = new ArrayList();
    /**
     * Only the list for the constructor's searchType is assigned; the other two stay null for the
     * adapter's lifetime.
     */
    private List<SearchOrderBean> orderBeanList;
    private List<SearchArticleBean> articleBeanList;
    private List<SearchInspectpassBean> inspectpassBeanList;

    /**
     * searchType must be non-null, since every method that branches on it calls equals on it.
     */
    public SearchMoreAdapter(Context context,SearchType searchType) {
        mcontext=context;
        this.searchType=searchType;
    }

    private Handler handler;
    private SearchType searchType;

    /**
     * Replaces the rows for the active type by storing the given list reference itself, not a
     * copy. Its raw elements must be of the bean class for searchType, or the cast in
     * onBindViewHolder fails; a null list only triggers a refresh.
     */
    public void setDatas(List list){
        MyArraryUtils.clear(orderBeanList);
        MyArraryUtils.clear(articleBeanList);
        MyArraryUtils.clear(inspectpassBeanList);

        if(list==null){
            notifyDataSetChanged();
            return;
        }

        if(searchType.equals(SearchType.ORDER)){
            orderBeanList=list;
        }else if(searchType.equals(SearchType.ARTICLE)){
            articleBeanList=list;
        }else if(searchType.equals(SearchType.INSPECTION)){
            inspectpassBeanList=list;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored by setDatas, so setDatas with a non-null list must have run first
     * for the active type; a null argument is ignored without a refresh.
     */
    public void addDatas(List list){

        if(list==null){
            return;
        }

        if(searchType.equals(SearchType.ORDER)){
            orderBeanList.addAll(list);
        }else if(searchType.equals(SearchType.ARTICLE)){
            articleBeanList.addAll(list);
        }else if(searchType.equals(SearchType.INSPECTION)){
            inspectpassBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(searchType.equals(SearchType.ORDER)){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_order_info, null);
            return new OrderViewHolder(view);
        }else if(searchType.equals(SearchType.ARTICLE)){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_article_info, null);
            return new ArticleHolder(view);
        }else if(searchType.equals(SearchType.INSPECTION)){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_search_inspectpass_info, null);
            return new InspectPassHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderViewHolder){
            initOrderViewHolder(holder,(SearchOrderBean) MyArraryUtils.get(orderBeanList,position));
        }else if(holder instanceof ArticleHolder){
            initArticleViewHolder(holder,(SearchArticleBean) MyArraryUtils.get(articleBeanList,position));
        }else if(holder instanceof InspectPassHolder){
            initInspectionViewHolder(holder,(SearchInspectpassBean) MyArraryUtils.get(inspectpassBeanList,position));
        }

    }

    /**
     * Fills an order row. The user description line is shown or hidden in both branches because
     * holders are reused across orders, and the prefixed text is set either way.
     */
    public OrderViewHolder initOrderViewHolder(RecyclerView.ViewHolder holder, final SearchBaseBean searchBaseBean) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        SearchOrderBean orderBean = (SearchOrderBean) searchBaseBean;
        orderViewHolder.txt_order_number.setText(orderBean.getOrderNo());
        orderViewHolder.txt_order_date.setText(orderBean.getCreateTime());
        String orderDesc = OrderUtils.getOrderDesc(mcontext, orderBean.getOrderDesc(), orderBean.getOrderType());
        orderViewHolder.txt_order_describe.setText(orderDesc);
        if(orderBean.getOrderUserDesc().equals("")){
            orderViewHolder.txt_user_desc.setVisibility(View.GONE);
        }else {
            orderViewHolder.txt_user_desc.setVisibility(View.VISIBLE);
        }

        String user_desc=mcontext.getResources().getString(R.string.user_desc)+orderBean.getOrderUserDesc();

        orderViewHolder.txt_user_desc.setText(user_desc);

        // Replaced on every bind so the captured bean always matches the row currently shown in a
        // reused holder.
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
     * Shows the entry's value with the entrance string appended, e.g. "A" becomes "A" plus that
     * suffix; a null value shows empty text without the suffix.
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
     * Opens the detail screen by bean class: orders by id and order type, articles by id and
     * title, inspection entries by id; other classes do nothing.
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


    @Override
    public int getItemCount() {
        if(searchType.equals(SearchType.ORDER)){
            return MyArraryUtils.size(orderBeanList);
        }else if(searchType.equals(SearchType.ARTICLE)){
            return MyArraryUtils.size(articleBeanList);
        }else if(searchType.equals(SearchType.INSPECTION)){
            return MyArraryUtils.size(inspectpassBeanList);
        }
        return 0;
    }

    /**
     * Order row holder; its views are looked up once here, so each bind only sets their content.
     */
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



}
