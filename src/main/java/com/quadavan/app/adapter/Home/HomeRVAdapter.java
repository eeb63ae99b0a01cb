/*
 * Builds the home screen list as a RecyclerView adapter with six fixed rows, followed by one news
 * row for each entry in the content list. getItemViewType maps positions 0 to 5 to the view type
 * of the same number and every later position to type 6. onCreateViewHolder inflates the matching
 * layout and wires its click handlers once per holder, while onBindViewHolder fills the rows from
 * the lists passed to the constructor. Each click goes to a listener that the host registers
 * through a setter, and it carries a fixed cell index, an entry id stored as a view tag, or a list
 * index stored as a view tag. The marquee of the type 2 row is kept in a field so the host can
 * reach it through getMarQueeView.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeGuessBean;
import com.quadavan.app.bean.home.HomeSixBean;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.fragment.Home.HomeBannerServerBean;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.GlideImageLoader;
import com.quadavan.app.view.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so each case in onBindViewHolder casts the holder to
 * the class that onCreateViewHolder built for the same view type number.
 */
public class HomeRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Banner image sources, handed to the banner only once, when the type 0 holder is created.
     */
    private ArrayList<String> imgs;
    /**
     * Each listener field stays null until its setter is called.
     */
    OnBannerClickListener onBannerClickListener;
    OnLatticeClickListener onLatticeClickListener;
    /**
     * Entries for the five service cells of row 4; only indices 0 to 4 are ever shown.
     */
    List<HomeBannerServerBean.ValueBean.BianminBean> bianmin;
    /**
     * Entries for the news rows: entry i is shown at adapter position i + 6, and the size of this
     * list sets getItemCount.
     */
    List<HomeGuessBean.ValueBean.ContentBean> content;
    /**
     * Source of the marquee lines in row 2; each entry contributes its article title, in list
     * order.
     */
    List<HomeInnerSearchBean.ValueBean> srollBean;
    /**
     * Entries for the six picture cells of row 3; only indices 0 to 5 are shown, and each entry's
     * id becomes its cell's click tag.
     */
    List<HomeSixBean.ValueBean> sixValue;
    /**
     * Marquee of the most recently created or bound row 2; it stays null until that row has been
     * created.
     */
    MarqueeView marq;
    /**
     * Scratch list of marquee titles, rebuilt from srollBean on every bind of row 2; the same list
     * object is passed to startWithList each time.
     */
    private ArrayList<String> infos;
    OnHangYeInfoClickListener onHangYeInfoClickListener;
    OnHangYeInfoLeftClickListener onHangYeInfoLeftClickListener;
    OnServiceClickListener onServiceClickListener;
    OnSixClickListener onSixClickListener;
    OnNextClickListener onNextClickListener;
    OnGuessItemClickListener onGuessItemClickListener;

    private int currentLatticeClickPos=0;

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    public void setOnServiceClickListener(OnServiceClickListener onServiceClickListener) {
        this.onServiceClickListener = onServiceClickListener;
    }

    public void setOnSixClickListener(OnSixClickListener onSixClickListener) {
        this.onSixClickListener = onSixClickListener;
    }

    public void setOnHangYeInfoClickListener(OnHangYeInfoClickListener onHangYeInfoClickListener) {
        this.onHangYeInfoClickListener = onHangYeInfoClickListener;
    }

    public void setOnHangYeInfoLeftClickListener(OnHangYeInfoLeftClickListener onHangYeInfoLeftClickListener) {
        this.onHangYeInfoLeftClickListener = onHangYeInfoLeftClickListener;
    }

    public void setOnGuessItemClickListener(OnGuessItemClickListener onGuessItemClickListener) {
        this.onGuessItemClickListener = onGuessItemClickListener;
    }

    /**
     * Stores references to the caller's lists, not copies, so changes the caller makes to them are
     * read on the next bind. The banner is different: it reads imgs only when its holder is
     * created.
     */
    public HomeRVAdapter(Context context, ArrayList<String> imgs, List<HomeInnerSearchBean.ValueBean> srollBean,
                         List<HomeSixBean.ValueBean> sixValue,
                         List<HomeBannerServerBean.ValueBean.BianminBean> bianmin,
                         List<HomeGuessBean.ValueBean.ContentBean> content) {
        this.context=context;
        this.imgs=imgs;
        this.bianmin=bianmin;
        this.content=content;
        this.srollBean=srollBean;
        this.sixValue=sixValue;
        infos = new ArrayList<>();

    }

    public void setOnLatticeClickListener(OnLatticeClickListener onLatticeClickListener) {
        this.onLatticeClickListener = onLatticeClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Inflates the layout for the view type and attaches click handlers here rather than on bind,
     * so each handler is set once per holder. Handlers that need per-row data read it from a view
     * tag written during binding. A view type outside 0 to 6 matches no case, and null is
     * returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 0:
                View bannerView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
                HomeBannerHolder homeBannerHolder = new HomeBannerHolder(bannerView);
                // Images and loader are set once per holder; onBindViewHolder only calls start on
                // the banner.
                homeBannerHolder.ban.setImages(imgs);
                //设置图片加载器
                homeBannerHolder.ban.setImageLoader(new GlideImageLoader());
                // No null check is made here, so setOnBannerClickListener must be called before
                // any banner page can be tapped.
                homeBannerHolder.ban.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        onBannerClickListener.bannerClick(position);
                    }
                });
                holder=homeBannerHolder;
                break;
            case 1:
                View latticeView = LayoutInflater.from(context).inflate(R.layout.item_home_lattice, parent, false);
                HomeLatticeHolder homeLatticeHolder = new HomeLatticeHolder(latticeView);
                // Row 1 holds ten fixed cells; addLatticeClick assigns their click indices 0 to 9.
                addLatticeClick(homeLatticeHolder);
                holder=homeLatticeHolder;
                break;
            case 2:
                View industyInfoView = LayoutInflater.from(context).inflate(R.layout.item_industry_info, parent, false);
                HomeIndustyInfoHolder homeIndustyInfoHolder =new HomeIndustyInfoHolder(industyInfoView);
                // Recorded here as well as on bind, so getMarQueeView can reach the marquee as
                // soon as the row exists.
                marq=homeIndustyInfoHolder.marqueeView;
                //点击事件
                homeIndustyInfoHolder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        if (onHangYeInfoClickListener != null) {
                            // position is the index of the clicked marquee line. It matches the
                            // srollBean index because infos is filled in that list's order.
                            onHangYeInfoClickListener.hangYeInfoClick(position);
                        }
                    }
                });
                // A click on the area beside the marquee reports no index, only the fact of the
                // click.
                homeIndustyInfoHolder.ll_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onHangYeInfoLeftClickListener!=null){
                            onHangYeInfoLeftClickListener.hangYeInfoLeftClick();
                        }
                    }
                });
                holder=homeIndustyInfoHolder;
                break;
            case 3:
                View advertisementView = LayoutInflater.from(context).inflate(R.layout.item_home_advertisement, parent, false);
                HomeAdvertisementHolder homeAdvertisementHolder = new HomeAdvertisementHolder(advertisementView);
                // The six cell handlers read the id tag that the bind step writes on each cell, so
                // they need no access to sixValue here.
                addSixClickListener(homeAdvertisementHolder);
                holder=homeAdvertisementHolder;
                break;
            case 4:
                View serviceView = LayoutInflater.from(context).inflate(R.layout.item_home_service, parent, false);
                HomeServiceHolder homeServiceHolder = new HomeServiceHolder(serviceView);
                // The five service cells report fixed indices 0 to 4, the same order in which
                // doCase4 fills them from bianmin.
                homeServiceHolder.ll_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onServiceClickListener!=null){
                            onServiceClickListener.onServiceClick(0);
                        }
                    }
                });
                homeServiceHolder.ll_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onServiceClickListener!=null){
                            onServiceClickListener.onServiceClick(1);
                        }
                    }
                });
                homeServiceHolder.ll_third.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onServiceClickListener!=null){
                            onServiceClickListener.onServiceClick(2);
                        }
                    }
                });
                homeServiceHolder.ll_fourth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onServiceClickListener!=null){
                            onServiceClickListener.onServiceClick(3);
                        }
                    }
                });
                homeServiceHolder.ll_fifth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onServiceClickListener!=null){
                            onServiceClickListener.onServiceClick(4);
                        }
                    }
                });
                holder=homeServiceHolder;
                break;
            case 5:
                View guessView = LayoutInflater.from(context).inflate(R.layout.item_home_guess, parent, false);
                HomeGuessHolder homeGuessHolder = new HomeGuessHolder(guessView);
                // No index is sent: the listener receives the circle image of this row as the view
                // to act on.
                homeGuessHolder.ll_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onNextClickListener!=null){
                            onNextClickListener.onNextClick(homeGuessHolder.iv_circle);
                        }
                    }
                });
                holder=homeGuessHolder;
                break;
            case 6:
                View newsView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
                HomeNewsHolder homeNewsHolder=new HomeNewsHolder(newsView);
                // The whole news row is clickable. The tag read here is the content index set in
                // onBindViewHolder, for example tag 2 for the row at position 8.
                homeNewsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onGuessItemClickListener!=null){
                            onGuessItemClickListener.guessItemClick((Integer)v.getTag());
                        }
                    }
                });
                holder=homeNewsHolder;
                break;
        }
        return holder;
    }

    /**
     * Gives each of the six picture cells a handler that forwards the cell's tag, which
     * onBindViewHolder sets to the id of the sixValue entry at that index. A cell whose index has
     * no entry gets no tag, so while it is untagged its clicks are dropped.
     */
    private void addSixClickListener(HomeAdvertisementHolder homeAdvertisementHolder) {
        homeAdvertisementHolder.rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    // A null tag means no sixValue entry has been bound to this cell.
                    if(v.getTag()!=null)
                    onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
        homeAdvertisementHolder.rl_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    if(v.getTag()!=null)
                        onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
        homeAdvertisementHolder.rl_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    if(v.getTag()!=null)
                        onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
        homeAdvertisementHolder.rl_fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    if(v.getTag()!=null)
                        onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
        homeAdvertisementHolder.rl_fifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    if(v.getTag()!=null)
                        onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
        homeAdvertisementHolder.rl_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSixClickListener!=null){
                    if(v.getTag()!=null)
                        onSixClickListener.sixClick((Integer) v.getTag());
                }
            }
        });
    }

    /**
     * Assigns the ten lattice cells fixed indices 0 to 9 in layout field order. These handlers
     * call the listener without a null check, so setOnLatticeClickListener must be called before
     * any lattice cell can be tapped.
     */
    private void addLatticeClick(HomeLatticeHolder homeLatticeHolder) {
        homeLatticeHolder.ll_cons_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(0);
            }
        });
        homeLatticeHolder.ll_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(1);
            }
        });
        homeLatticeHolder.ll_file_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(2);
            }
        });
        homeLatticeHolder.ll_public_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(3);
            }
        });
        homeLatticeHolder.ll_binding_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(4);
            }
        });
        homeLatticeHolder.ll_sucess_bid_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(5);
            }
        });
        homeLatticeHolder.ll_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(6);
            }
        });
        homeLatticeHolder.ll_employee_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(7);
            }
        });
        homeLatticeHolder.ll_comminication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(8);
            }
        });
        homeLatticeHolder.ll_teach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLatticeClickListener.latticeClick(9);
            }
        });
    }

    /**
     * Fills a holder according to its view type. Types 1 and 5 carry no list data, so no case
     * binds them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type=getItemViewType(position);
        switch (type){
            case 0:
                HomeBannerHolder homeBannerHolder= (HomeBannerHolder) holder;
                // Starts banner playback each time the row is bound.
                homeBannerHolder.ban.start();
                break;
            case 2:
                // Cleared first so that binding the row again does not append the same titles a
                // second time.
                infos.clear();
                for (int i = 0; i < srollBean.size(); i++) {
                    HomeInnerSearchBean.ValueBean valueBean = srollBean.get(i);
                    String data_title= valueBean.getArticle_title();
                    infos.add(data_title);
                }

                HomeIndustyInfoHolder industyInfoHolder= (HomeIndustyInfoHolder) holder;
                marq=industyInfoHolder.marqueeView;
                // For example, a srollBean of three entries gives three marquee lines, shown in
                // list order.
                industyInfoHolder.marqueeView.startWithList(infos);
                break;
            case 3:
                HomeAdvertisementHolder advertisementHolder= (HomeAdvertisementHolder) holder;
                // Binds entry i to cell i for i from 0 to 5; the switch skips entries past the
                // sixth. Cells with no matching entry keep whatever tag and image they already
                // had.
                for (int i = 0; i < sixValue.size(); i++) {
                    HomeSixBean.ValueBean valueBean = sixValue.get(i);
                    String picture_url= valueBean.getPicture_url();
                    int id= valueBean.getId();
                    switch (i){
                        case 0:
                            // This tag is what the handler from addSixClickListener passes to
                            // sixClick.
                            advertisementHolder.rl_first.setTag(id);
                            // Glide shows loading_img while the picture loads and error_img if the
                            // load fails.
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_first);
                            break;
                        case 1:
                            advertisementHolder.rl_second.setTag(id);
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_second);
                            break;
                        case 2:
                            advertisementHolder.rl_third.setTag(id);
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_third);
                            break;
                        case 3:
                            advertisementHolder.rl_fourth.setTag(id);
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_fourth);
                            break;
                        case 4:
                            advertisementHolder.rl_fifth.setTag(id);
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_fifth);
                            break;
                        case 5:
                            advertisementHolder.rl_six.setTag(id);
                            GlideApp.with(context).load(picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(advertisementHolder.iv_six);
                            break;
                    }
                }
                break;
            case 4:
                HomeServiceHolder homeServiceHolder= (HomeServiceHolder) holder;
                doCase4(homeServiceHolder);
                break;
            case 6:
                HomeNewsHolder homeNewsHolder= (HomeNewsHolder) holder;
                // The first six positions are fixed rows, so position 6 reads content index 0,
                // position 7 reads index 1, and so on.
                HomeGuessBean.ValueBean.ContentBean contentBean= content.get(position-6);
                // Stored so the click handler set in onCreateViewHolder can report which content
                // entry was tapped.
                homeNewsHolder.itemView.setTag(position-6);
                String data_picture_url= contentBean.getData_picture_url();
                int type1 = contentBean.getData_type();
                // Data types 3, 4 and 5 never show an image. Other types show one only when the
                // picture url is non-empty; TextUtils.isEmpty treats both null and "" as empty.
                if(type1==3||type1==4||type1==5){
                    homeNewsHolder.iv_img.setVisibility(View.GONE);
                }else {
                    if(TextUtils.isEmpty(data_picture_url)){
                        homeNewsHolder.iv_img.setVisibility(View.GONE);
                    }else {
                        // Set back to VISIBLE because a recycled holder may have had its image
                        // hidden by an earlier row.
                        homeNewsHolder.iv_img.setVisibility(View.VISIBLE);
                        GlideApp.with(context).load(data_picture_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeNewsHolder.iv_img);
                    }
                }
                homeNewsHolder.tv_title.setText(contentBean.getData_title());
                homeNewsHolder.tv_desc.setText(contentBean.getData_sketch());
                break;
        }
    }

    /**
     * Returns the marquee of the latest created or bound row 2, or null if that row has not been
     * created yet.
     */
    public MarqueeView getMarQueeView(){
        return marq;
    }

    /**
     * Copies up to five bianmin entries into the service cells by index, each giving an image url
     * and a caption. Entries past index 4 are ignored, and cells with no entry are left as they
     * were.
     */
    private void doCase4(HomeServiceHolder homeServiceHolder) {
        for (int i = 0; i < bianmin.size(); i++) {
            HomeBannerServerBean.ValueBean.BianminBean bianminBean= bianmin.get(i);
            String image_url= bianminBean.getImage_url();
            String imagename= bianminBean.getImagedescribe();
            if (i == 0) {
                GlideApp.with(context).load(image_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeServiceHolder.iv_first);
                homeServiceHolder.tv_first.setText(imagename);
            } else if (i == 1) {
                GlideApp.with(context).load(image_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeServiceHolder.iv_second);
                homeServiceHolder.tv_second.setText(imagename);
            } else if (i == 2) {
                GlideApp.with(context).load(image_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeServiceHolder.iv_third);
                homeServiceHolder.tv_third.setText(imagename);
            } else if (i == 3) {
                GlideApp.with(context).load(image_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeServiceHolder.iv_fourth);
                homeServiceHolder.tv_fourth.setText(imagename);
            } else if (i == 4) {
                GlideApp.with(context).load(image_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(homeServiceHolder.iv_fifth);
                homeServiceHolder.tv_fifth.setText(imagename);
            }
        }
    }

    /**
     * The six fixed rows always appear, even when content is null or empty. Otherwise one news row
     * is added per entry; for example, ten entries give 16 items.
     */
    @Override
    public int getItemCount() {
        return content==null||content.size()==0?6:content.size()+6;
    }

    /**
     * Positions 0 to 5 map to the type of the same number, and every later position is a news row
     * of type 6. These numbers must match the cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int type=0;
        switch (position){
            case 0:
                type=0;
                break;
            case 1:
                type=1;
                break;
            case 2:
                type=2;
                break;
            case 3:
                type=3;
                break;
            case 4:
                type=4;
                break;
            case 5:
                type=5;
                break;
            default:
                type=6;
                break;
        }
        return type;
    }

    /**
     * Wraps the banner widget that plays the imgs list.
     */
    class HomeBannerHolder extends RecyclerView.ViewHolder{
        Banner ban;
        public HomeBannerHolder(View itemView) {
            super(itemView);
            ban = (Banner) itemView.findViewById(R.id.ban);
        }
    }

    /**
     * Ten clickable cells; addLatticeClick numbers them 0 to 9 in this field order.
     */
    class HomeLatticeHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_cons_company;
        LinearLayout ll_employee;
        LinearLayout ll_file_notification;
        LinearLayout ll_public_notification;
        LinearLayout ll_binding_info;
        LinearLayout ll_sucess_bid_info;
        LinearLayout ll_recruitment;
        LinearLayout ll_employee_recruitment;
        LinearLayout ll_comminication;
        LinearLayout ll_teach;

        public HomeLatticeHolder(View itemView) {
            super(itemView);
            ll_cons_company = (LinearLayout) itemView.findViewById(R.id.ll_cons_company);
            ll_employee = (LinearLayout) itemView.findViewById(R.id.ll_employee);
            ll_file_notification = (LinearLayout) itemView.findViewById(R.id.ll_file_notification);
            ll_public_notification = (LinearLayout) itemView.findViewById(R.id.ll_public_notification);
            ll_binding_info = (LinearLayout) itemView.findViewById(R.id.ll_binding_info);
            ll_sucess_bid_info = (LinearLayout) itemView.findViewById(R.id.ll_sucess_bid_info);
            ll_recruitment = (LinearLayout) itemView.findViewById(R.id.ll_recruitment);
            ll_employee_recruitment = (LinearLayout) itemView.findViewById(R.id.ll_employee_recruitment);
            ll_comminication = (LinearLayout) itemView.findViewById(R.id.ll_comminication);
            ll_teach = (LinearLayout) itemView.findViewById(R.id.ll_teach);
        }
    }

    /**
     * Holds the marquee and the area beside it, which have separate click listeners.
     */
    class HomeIndustyInfoHolder extends RecyclerView.ViewHolder{
        MarqueeView marqueeView;
        LinearLayout ll_info;
        public HomeIndustyInfoHolder(View itemView) {
            super(itemView);
            marqueeView = (MarqueeView) itemView.findViewById(R.id.marqueeView);
            ll_info = (LinearLayout) itemView.findViewById(R.id.ll_info);
        }
    }

    /**
     * Six image and container pairs: container i gets the id tag and image i gets the picture of
     * sixValue entry i.
     */
    class HomeAdvertisementHolder extends RecyclerView.ViewHolder{
        ImageView iv_first;
        ImageView iv_second;
        ImageView iv_third;
        ImageView iv_fourth;
        ImageView iv_fifth;
        ImageView iv_six;
        RelativeLayout rl_first;
        RelativeLayout rl_second;
        RelativeLayout rl_third;
        RelativeLayout rl_fourth;
        RelativeLayout rl_fifth;
        RelativeLayout rl_six;
        public HomeAdvertisementHolder(View itemView) {
            super(itemView);
            iv_first = (ImageView) itemView.findViewById(R.id.iv_first);
            iv_second = (ImageView) itemView.findViewById(R.id.iv_second);
            iv_third = (ImageView) itemView.findViewById(R.id.iv_third);
            iv_fourth = (ImageView) itemView.findViewById(R.id.iv_fourth);
            iv_fifth = (ImageView) itemView.findViewById(R.id.iv_fifth);
            iv_six = (ImageView) itemView.findViewById(R.id.iv_six);
            rl_first = (RelativeLayout) itemView.findViewById(R.id.rl_first);
            rl_second = (RelativeLayout) itemView.findViewById(R.id.rl_second);
            rl_third = (RelativeLayout) itemView.findViewById(R.id.rl_third);
            rl_fourth = (RelativeLayout) itemView.findViewById(R.id.rl_fourth);
            rl_fifth = (RelativeLayout) itemView.findViewById(R.id.rl_fifth);
            rl_six = (RelativeLayout) itemView.findViewById(R.id.rl_six);
        }
    }

    /**
     * Five service cells, each a clickable container with an icon and a caption that doCase4
     * fills.
     */
    class HomeServiceHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_first;
        LinearLayout ll_second;
        LinearLayout ll_third;
        LinearLayout ll_fourth;
        LinearLayout ll_fifth;
        ImageView iv_first;
        TextView tv_first;
        ImageView iv_second;
        TextView tv_second;
        ImageView iv_third;
        TextView tv_third;
        ImageView iv_fourth;
        TextView tv_fourth;
        ImageView iv_fifth;
        TextView tv_fifth;
        public HomeServiceHolder(View itemView) {
            super(itemView);
            ll_first = (LinearLayout) itemView.findViewById(R.id.ll_first);
            ll_second = (LinearLayout) itemView.findViewById(R.id.ll_second);
            ll_third = (LinearLayout) itemView.findViewById(R.id.ll_third);
            ll_fourth = (LinearLayout) itemView.findViewById(R.id.ll_fourth);
            ll_fifth = (LinearLayout) itemView.findViewById(R.id.ll_fifth);
            iv_first = (ImageView) itemView.findViewById(R.id.iv_first);
            tv_first = (TextView) itemView.findViewById(R.id.tv_first);
            iv_second = (ImageView) itemView.findViewById(R.id.iv_second);
            tv_second = (TextView) itemView.findViewById(R.id.tv_second);
            iv_third = (ImageView) itemView.findViewById(R.id.iv_third);
            tv_third = (TextView) itemView.findViewById(R.id.tv_third);
            iv_fourth = (ImageView) itemView.findViewById(R.id.iv_fourth);
            tv_fourth = (TextView) itemView.findViewById(R.id.tv_fourth);
            iv_fifth = (ImageView) itemView.findViewById(R.id.iv_fifth);
            tv_fifth = (TextView) itemView.findViewById(R.id.tv_fifth);
        }
    }

    /**
     * The clickable next area and the circle image that its click passes to OnNextClickListener.
     */
    class HomeGuessHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_next;
        ImageView iv_circle;
        public HomeGuessHolder(View itemView) {
            super(itemView);
            ll_next = (LinearLayout) itemView.findViewById(R.id.ll_next);
            iv_circle = (ImageView) itemView.findViewById(R.id.iv_circle);
        }
    }

    /**
     * One news row, showing an optional picture, a title and a short description from a content
     * entry.
     */
    class HomeNewsHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        TextView tv_title;
        TextView tv_desc;
        public HomeNewsHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Receives the lattice cell index, from 0 to 9.
     */
    public interface OnLatticeClickListener{
        public void latticeClick(int pos);
    }

    /**
     * Receives the index of the banner page reported by the Banner library.
     */
    public interface OnBannerClickListener{
        public void bannerClick(int pos);
    }

    /**
     * Receives the index of the tapped marquee line, which is also its srollBean index.
     */
    public interface OnHangYeInfoClickListener{
        public void hangYeInfoClick(int pos);
    }

    /**
     * Called for a click beside the marquee; no index is passed.
     */
    public interface OnHangYeInfoLeftClickListener{
        public void hangYeInfoLeftClick();
    }

    /**
     * Receives the service cell index, from 0 to 4.
     */
    public interface OnServiceClickListener{
        public void onServiceClick(int pos);
    }

    /**
     * Receives the id of the tapped sixValue entry, not the cell index.
     */
    public interface OnSixClickListener{
        public void sixClick(int pos);
    }

    /**
     * Receives the circle ImageView of the row 5 holder.
     */
    public interface OnNextClickListener{
        public void onNextClick(View view);
    }

    /**
     * Receives the index into content of the tapped news row.
     */
    public interface OnGuessItemClickListener{
        public void guessItemClick(int pos);
    }
}
