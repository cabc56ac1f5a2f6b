/*
 * Turns a list of players into rows, choosing by the isCard flag between a card layout with the
 * full player image and a plain layout with position and thumbnail. Each bind fills the names
 * first, then looks up the player's team in the application core to get its colours. Any exception
 * from that lookup, from colour parsing or from image loading is caught and logged, so one bad row
 * does not stop the others from binding.
 */
package com.telrozo.core.ui.team;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.PlayerImageManager;

import java.util.List;

import nba.live.R;

import timber.log.Timber;

/**
 * Adapter used to show a list of players
 */

public class TeamPlayersRecyclerViewAdapter extends RecyclerView.Adapter{

    public List<Player> players;
    /**
     * Defaults to true, so the one-argument constructor produces card rows.
     */
    public boolean isCard = true;


    public TeamPlayersRecyclerViewAdapter(List<Player> playerList) {
        this.players = playerList;
    }

    /**
     * The position must be within the list; List.get throws otherwise.
     */
    public Player getItem(int position) {
        return players.get(position);
    }

    public TeamPlayersRecyclerViewAdapter(List<Player> playerList, boolean isCard) {
        this(playerList);
        this.isCard = isCard;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(isCard ? R.layout.team_player_card_item : R.layout.team_player_item, parent, false) ;
        return new PlayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Player player = players.get(position);
        TeamPlayersRecyclerViewAdapter.PlayerViewHolder playerViewHolder = (TeamPlayersRecyclerViewAdapter.PlayerViewHolder) holder;

        // Names are set before the try, so they still show when the team lookup or colouring
        // fails.
        playerViewHolder.txtFirstName.setText(player.getFirstName());
        playerViewHolder.txtLastName.setText(player.getLastName());

        try {
            Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());

            if(isCard){
                // Color.parseColor throws on an unrecognised string, which lands in the catch and
                // skips the image load below.
                playerViewHolder.imgPlayer.setBackgroundColor(Color.parseColor(team.getTeamBaseColor()));
                PlayerImageManager.getInstance().loadImage(playerViewHolder.imgPlayer, player);
                // When player numbers are disabled, the card bind ends here, so the number
                // container keeps its layout visibility and no number text is set.
                if(!playerViewHolder.txtFirstName.getResources().getBoolean(R.bool.player_number_enabled)) return;

                playerViewHolder.playerNumberContainer.setVisibility(View.VISIBLE);
                playerViewHolder.imgPlayerNumber.setColorFilter(Color.parseColor(team.getTeamIconColor()));
                playerViewHolder.txtPlayerNumber.setTextColor(Color.parseColor(team.getJumperTextColor()));
            }else{
                // txtPosition is bound as optional, so the plain layout must provide it, or this
                // call throws into the catch.
                playerViewHolder.txtPosition.setText(player.getP());
                PlayerImageManager.getInstance().loadThumbnail(playerViewHolder.imgPlayer, player);
            }

            // Card rows reach this line only when numbers are enabled, so the check decides the
            // outcome only for plain rows.
            if(playerViewHolder.txtFirstName.getResources().getBoolean(R.bool.player_number_enabled)){
                playerViewHolder.txtPlayerNumber.setText(player.getNumber(playerViewHolder.txtPlayerNumber.getContext()));
            }
        }catch (Exception e){
            Timber.e(e, "fff");
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_player) public ImageView imgPlayer;
        @BindView(R.id.player_number_container) public View playerNumberContainer;
        @BindView(R.id.img_player_number) public ImageView imgPlayerNumber;
        @BindView(R.id.txt_player_number) public TextView txtPlayerNumber;
        @BindView(R.id.txt_player_first_name) public TextView txtFirstName;
        @BindView(R.id.txt_player_last_name) public TextView txtLastName;
        @BindView(R.id.txt_player_position) public TextView txtPosition;

        public PlayerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
