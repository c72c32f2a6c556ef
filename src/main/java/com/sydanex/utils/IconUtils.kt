/*
 * Turns an icon name string into an Android drawable resource id, so a stored or passed icon name
 * can be drawn from the app's R.drawable set. The single method is a stateless lookup. It checks a
 * fixed when table of exact, case-sensitive string keys, then falls back to one of two defaults
 * depending on whether the name is empty. No setup or call order is needed, and every input, known
 * or not, yields some drawable id rather than an error.
 */
package com.sydanex.utils

import com.sydanex.todo.R

/**
 * Kotlin object with no fields, so the lookup is called as IconUtils.getIconId(name) without an
 * instance, and calls share no data.
 */
object IconUtils {
    /**
     * Returns an R.drawable id for iconName. Keys must match exactly, and they mix naming styles:
     * camelCase such as "smokingBan" and snake_case such as "edit_note". Nothing trims or
     * lowercases the input, so "Smoking" or " smoking" miss the table and get the default. Some
     * ids are reached by two keys: "lineChart" and "line" both give icon_line, and "barChart" and
     * "bar_chart" both give icon_bar_chart. So an id cannot always be mapped back to a single
     * name.
     */
    fun getIconId(iconName: String): Int {
        // Picks the fallback before the table is searched: an empty name gives the paperclip
        // drawable, and any other unmatched name gives the star. "paperclip" and "star" are also
        // table keys with these same ids, so the return value alone does not tell a caller whether
        // the name was recognised. For example, getIconId("") and getIconId("paperclip") both
        // return icon_paperclip, and getIconId("unknownThing") and getIconId("star") both return
        // icon_star. This value is computed on every call, even when a key matches.
        val result = if (iconName == "") R.drawable.icon_paperclip else R.drawable.icon_star
        // Kotlin when tests branches top to bottom and takes the first one whose string is equal
        // by content. If a key were listed twice, only its first branch could ever match. A new
        // icon needs a drawable resource plus a branch here. A misspelt key still returns an id
        // through else, so it shows the fallback icon instead of failing.
        return when (iconName) {
            // Smoking
            "smoking" -> R.drawable.icon_smoking
            // BirthdayCake
            "birthdayCake" -> R.drawable.icon_birthday_cake
            // EnvelopeIcon
            "envelope" -> R.drawable.icon_envelope
            // HeadphonesIcon
            "headphones" -> R.drawable.icon_headphones
            // EditNoteIcon
            "edit_note" -> R.drawable.icon_edit_note
            // DizzyIcon
            "dizzyFace" -> R.drawable.icon_dizzy
            // LineChart
            "lineChart" -> R.drawable.icon_line
            // ProjectDiagram
            "projectDiagram" -> R.drawable.icon_project_diagram
            // StopCircle
            "stopCircle" -> R.drawable.icon_stop_circle
            // Swimmer
            "swimmer" -> R.drawable.icon_swimmer
            // BarChart
            "barChart" -> R.drawable.icon_bar_chart
            // VolleyballBall
            "volleyballBall" -> R.drawable.icon_volleyball_ball
            // HorseHead
            "horseHead" -> R.drawable.icon_horse_head
            // BatteryFull
            "batteryAlt2Full" -> R.drawable.icon_battery_full
            // BikeIcon
            "directions_bike" -> R.drawable.icon_directions_bike
            // VolumeDown
            "volumeDown" -> R.drawable.icon_volume_down
            // VolumeMute
            "volumeMute" -> R.drawable.icon_volume_mute
            // GoogleLogo
            "googleLogo" -> R.drawable.icon_google
            // GooglePlay
            "googlePlay" -> R.drawable.icon_google_play
            // GooglePlus
            "googlePlus" -> R.drawable.icon_google_plus
            // BasketballBall
            "basketballBall" -> R.drawable.icon_basketball_ball
            // Snowboarding
            "snowboarding" -> R.drawable.icon_snowboarding
            // RedditAlien
            "redditAlien" -> R.drawable.icon_reddit_alien
            // Airbnb
            "airbnb" -> R.drawable.icon_airbnb
            // Amazon
            "amazon" -> R.drawable.icon_amazon
            // Biking
            "biking" -> R.drawable.icon_biking
            // Umbrella
            "umbrella" -> R.drawable.icon_umbrella
            // StepBackward
            "stepBackward" -> R.drawable.icon_step_backward
            // AddressCard
            "addressCard" -> R.drawable.icon_address_card
            // Fingerprint
            "fingerprint" -> R.drawable.icon_fingerprint
            // Carrot
            "carrot" -> R.drawable.icon_carrot
            // Centos
            "centos" -> R.drawable.icon_centos
            // Cheese
            "cheese" -> R.drawable.icon_cheese
            // Circle
            "circle" -> R.drawable.icon_circle
            // Coffee
            "coffee" -> R.drawable.icon_coffee
            // Cookie
            "cookie" -> R.drawable.icon_cookie
            // Bullhorn
            "bullhorn" -> R.drawable.icon_bullhorn
            // Bullseye
            "bullseye" -> R.drawable.icon_bullseye
            // Divide
            "divide" -> R.drawable.icon_divide
            // Docker
            "docker" -> R.drawable.icon_docker
            // Dragon
            "dragon" -> R.drawable.icon_dragon
            // Equals
            "equals" -> R.drawable.icon_equals
            // Expand
            "expand" -> R.drawable.icon_expand
            // Forest
            "forest" -> R.drawable.icon_forest
            // Futbol
            "futbol" -> R.drawable.icon_futbol
            // Github
            "github" -> R.drawable.icon_github
            // Gitter
            "gitter" -> R.drawable.icon_gitter
            // Hiking
            "hiking" -> R.drawable.icon_hiking
            // Toolbox
            "toolbox" -> R.drawable.icon_toolbox
            // Calculator
            "calculator" -> R.drawable.icon_calculator
            // Campground
            "campground" -> R.drawable.icon_campground
            // SmokingBan
            "smokingBan" -> R.drawable.icon_smoking_ban
            // Tractor
            "tractor" -> R.drawable.icon_tractor
            // StepForward
            "stepForward" -> R.drawable.icon_step_forward
            // IceCream
            "iceCream" -> R.drawable.icon_ice_cream
            // Psychology
            "psychology" -> R.drawable.icon_psychology
            // CloudSun
            "cloudWithSun" -> R.drawable.icon_cloud_sun
            // Dashboard
            "dashboard" -> R.drawable.icon_dashboard
            // OilCan
            "oilCan" -> R.drawable.icon_oil_can
            // PenNibIcon
            "penNib" -> R.drawable.icon_pen_nib
            // YoutubeIcon
            "youtube" -> R.drawable.icon_youtube
            // TrendingUpIcon
            "trending_up" -> R.drawable.icon_trending_up
            // Radiation
            "radiation" -> R.drawable.icon_radiation
            // PhoneVolume
            "phoneVolume" -> R.drawable.icon_phone_volume
            // ExclamationTriangle
            "exclamationTriangle" -> R.drawable.icon_exclamation_triangle
            // Random
            "random" -> R.drawable.icon_random
            // Shower
            "shower" -> R.drawable.icon_shower
            // Sketch
            "sketch" -> R.drawable.icon_sketch
            // Skiing
            "skiing" -> R.drawable.icon_skiing
            // Spider
            "spider" -> R.drawable.icon_spider
            // Stream
            "stream" -> R.drawable.icon_stream
            // Cocktail
            "cocktail" -> R.drawable.icon_cocktail
            // BellSlash
            "bellSlash" -> R.drawable.icon_bell_slash
            // Android
            "android" -> R.drawable.icon_android
            // Angular
            "angular" -> R.drawable.icon_angular
            // Firefox
            "firefox" -> R.drawable.icon_firefox
            // Unlock
            "unlock" -> R.drawable.icon_unlock
            // Wallet
            "wallet" -> R.drawable.icon_wallet
            // SmileIcon
            "smilingFaceAlt" -> R.drawable.icon_smile
            // ArchiveIcon
            "archive" -> R.drawable.icon_archive
            // TachometerAlt
            "alternateTachometer" -> R.drawable.icon_tachometer_alt
            // ScheduleIcon
            "schedule" -> R.drawable.icon_schedule
            // PercentIcon
            "percent" -> R.drawable.icon_percent
            // ForwardIcon
            "forward" -> R.drawable.icon_forward
            // MicrophoneAlt
            "alternateMicrophone" -> R.drawable.icon_microphone_alt
            // Dribbble
            "dribbble" -> R.drawable.icon_dribbble
            // ChargingStation
            "chargingStation" -> R.drawable.icon_charging_station
            // CompressIcon
            "compress" -> R.drawable.icon_compress
            // KeyboardCommandKeyIcon
            "keyboard_command_key" -> R.drawable.icon_keyboard_command_key
            // TruckMonster
            "truckMonster" -> R.drawable.icon_truck_monster
            // CallMissedOutgoingIcon
            "call_missed_outgoing" -> R.drawable.icon_call_missed_outgoing
            // AngryIcon
            "angryFace" -> R.drawable.icon_angry
            // BattleNet
            "battleNet" -> R.drawable.icon_battle_net
            // PlaneDeparture
            "planeDeparture" -> R.drawable.icon_plane_departure
            // DeleteSweepIcon
            "delete_sweep" -> R.drawable.icon_delete_sweep
            // Podcast
            "podcast" -> R.drawable.icon_podcast
            // SelfImprovementIcon
            "self_improvement" -> R.drawable.icon_self_improvement
            // GoogleDrive
            "googleDrive" -> R.drawable.icon_google_drive
            // KiwiBird
            "kiwiBird" -> R.drawable.icon_kiwi_bird
            // BedtimeIcon
            "bedtime" -> R.drawable.icon_bedtime
            // PhoneAlt
            "alternatePhone" -> R.drawable.icon_phone_alt
            // WechatIcon
            "weixinWechat" -> R.drawable.icon_weixin
            // GasPump
            "gasPump" -> R.drawable.icon_gas_pump
            // DiceFive
            "diceFive" -> R.drawable.icon_dice_five
            // CalendarIcon
            "calendar" -> R.drawable.icon_calendar
            // RedoAltIcon
            "alternateRedo" -> R.drawable.icon_redo_alt
            // UndoAltIcon
            "alternateUndo" -> R.drawable.icon_undo_alt
            // Mountain
            "mountain" -> R.drawable.icon_mountain
            // Microsoft
            "microsoft" -> R.drawable.icon_microsoft
            // GestureIcon
            "gesture" -> R.drawable.icon_gesture
            // FlushedIcon
            "flushedFace" -> R.drawable.icon_flushed
            // Qq
            "qq" -> R.drawable.icon_qq
            // Ban
            "ban" -> R.drawable.icon_ban
            // Bed
            "bed" -> R.drawable.icon_bed
            // Bus
            "bus" -> R.drawable.icon_bus
            // Car
            "car" -> R.drawable.icon_car
            // Cat
            "cat" -> R.drawable.icon_cat
            // Cut
            "cut" -> R.drawable.icon_cut
            // Dog
            "dog" -> R.drawable.icon_dog
            // Egg
            "egg" -> R.drawable.icon_egg
            // Fax
            "fax" -> R.drawable.icon_fax
            // Key
            "key" -> R.drawable.icon_key
            // Paw
            "paw" -> R.drawable.icon_paw
            // Pen
            "pen" -> R.drawable.icon_pen
            // Sun
            "sun" -> R.drawable.icon_sun
            // Tag
            "tag" -> R.drawable.icon_tag

            // Atom
            "atom" -> R.drawable.icon_atom
            // Bath
            "bath" -> R.drawable.icon_bath
            // Beer
            "beer" -> R.drawable.icon_beer
            // Bell
            "bell" -> R.drawable.icon_bell
            // Bones
            "bone" -> R.drawable.icon_bone
            // Burn
            "burn" -> R.drawable.icon_burn
            // City
            "city" -> R.drawable.icon_city
            // Copy
            "copy" -> R.drawable.icon_copy
            // Crow
            "crow" -> R.drawable.icon_crow
            // Dove
            "dove" -> R.drawable.icon_dove
            // Edit
            "edit" -> R.drawable.icon_edit
            // File
            "file" -> R.drawable.icon_file
            // Film
            "film" -> R.drawable.icon_film
            // Fish
            "fish" -> R.drawable.icon_fish
            // Frog
            "frog" -> R.drawable.icon_frog
            // Java
            "java" -> R.drawable.icon_java
            // Leaf
            "leaf" -> R.drawable.icon_leaf
            // Line
            "line" -> R.drawable.icon_line
            // Link
            "link" -> R.drawable.icon_link
            // Moon
            "moon" -> R.drawable.icon_moon
            // Play
            "play" -> R.drawable.icon_play
            // Plug
            "plug" -> R.drawable.icon_plug
            // Plus
            "plus" -> R.drawable.icon_plus
            // Poop
            "poop" -> R.drawable.icon_poop
            // Pray
            "pray" -> R.drawable.icon_pray
            // Redo
            "redo" -> R.drawable.icon_redo
            // Save
            "save" -> R.drawable.icon_save
            // Star
            "star" -> R.drawable.icon_star
            // Stop
            "stop" -> R.drawable.icon_stop
            // Tags
            "tags" -> R.drawable.icon_tags
            // Taxi
            "taxi" -> R.drawable.icon_taxi
            // Tint
            "tint" -> R.drawable.icon_tint
            // Tree
            "tree" -> R.drawable.icon_tree
            // Undo
            "undo" -> R.drawable.icon_undo
            // Wifi
            "wifi" -> R.drawable.icon_wifi
            // Wind
            "wind" -> R.drawable.icon_wind
            // Workspaces
            "workspaces" -> R.drawable.icon_workspaces
            // Category
            "category" -> R.drawable.icon_category

            // Adobe
            "adobe" -> R.drawable.icon_adobe
            // Alarm
            "alarm" -> R.drawable.icon_alarm
            // Apple
            "apple" -> R.drawable.icon_apple
            // Broom
            "broom" -> R.drawable.icon_broom
            // Build
            "build" -> R.drawable.icon_build
            // Eject
            "eject" -> R.drawable.icon_eject
            // Event
            "event" -> R.drawable.icon_event
            // Hippo
            "hippo" -> R.drawable.icon_hippo
            // Horse
            "horse" -> R.drawable.icon_horse
            // Image
            "image" -> R.drawable.icon_image
            // Movie
            "movie" -> R.drawable.icon_movie
            // Music
            "music" -> R.drawable.icon_music
            // Otter
            "otter" -> R.drawable.icon_otter
            // Pause
            "pause" -> R.drawable.icon_pause
            // Plane
            "plane" -> R.drawable.icon_plane
            // Print
            "print" -> R.drawable.icon_print

            // Glasses
            "glasses" -> R.drawable.icon_glasses
            // Skype
            "skype" -> R.drawable.icon_skype
            // Tasks
            "tasks" -> R.drawable.icon_tasks
            // Times
            "times" -> R.drawable.icon_times
            // Truck
            "truck" -> R.drawable.icon_truck
            // Video
            "video" -> R.drawable.icon_video
            // Water
            "water" -> R.drawable.icon_water
            // Weibo
            "weibo" -> R.drawable.icon_weibo

            // Infinity
            "infinity" -> R.drawable.icon_infinity
            // TiredIcon
            "tiredFace" -> R.drawable.icon_tired
            // AudioDescriptionIcon
            "audioFile" -> R.drawable.icon_audio_description
            // Heartbeat
            "heartbeat" -> R.drawable.icon_heartbeat

            // AutoStoriesIcon
            "auto_stories" -> R.drawable.icon_auto_stories
            // TableTennis
            "tableTennis" -> R.drawable.icon_table_tennis

            // Evernote
            "evernote" -> R.drawable.icon_evernote
            // Snapchat
            "snapchat" -> R.drawable.icon_snapchat

            // Paperclip
            "paperclip" -> R.drawable.icon_paperclip
            // CheckCircle
            "checkCircle" -> R.drawable.icon_check_circle

            // Motorcycle
            "motorcycle" -> R.drawable.icon_motorcycle
            // ViewDayIcon
            "viewDay" -> R.drawable.icon_view_day
            // BroadcastTower
            "broadcastTower" -> R.drawable.icon_broadcast_tower
            // Facebook
            "facebook" -> R.drawable.icon_facebook
            // FeatherAlt
            "alternateFeather" -> R.drawable.icon_feather_alt
            // CarSide
            "carSide" -> R.drawable.icon_car_side
            // SlackHash
            "slackHashtag" -> R.drawable.icon_slack_hash
            // Utensils
            "utensils" -> R.drawable.icon_utensils
            // KissIcon
            "kissingFace" -> R.drawable.icon_kiss
            // Lightbulb
            "lightbulb" -> R.drawable.icon_lightbulb
            // MapMarked
            "mapMarker" -> R.drawable.icon_map_marked
            // RocketLaunchIcon
            "rocket_launch" -> R.drawable.icon_rocket_launch
            // CurrencyBitcoin
            "currency_bitcoin" -> R.drawable.icon_currency_bitcoin
            // PowerOff
            "powerOff" -> R.drawable.icon_power_off
            // Exclamation
            "exclamation" -> R.drawable.icon_exclamation
            // ShuttleVan
            "shuttleVan" -> R.drawable.icon_shuttle_van
            // GreaterThan
            "greaterThan" -> R.drawable.icon_greater_than
            // CarBattery
            "carBattery" -> R.drawable.icon_car_battery
            // CompassIcon
            "compass" -> R.drawable.icon_compass
            // Edge
            "edgeBrowser" -> R.drawable.icon_edge
            // AirFreshener
            "airFreshener" -> R.drawable.icon_air_freshener
            // CurrencyYen
            "currency_yen" -> R.drawable.icon_currency_yen
            // ExpandArrowsAlt
            "alternateExpandArrows" -> R.drawable.icon_expand_arrows_alt
            // PlayCircleIcon
            "playCircle" -> R.drawable.icon_play_circle
            // Walking
            "walking" -> R.drawable.icon_walking
            // AppStore
            "appStore" -> R.drawable.icon_app_store
            // Linkedin
            "linkedin" -> R.drawable.icon_linkedin
            // FrownIcon
            "frowningFace" -> R.drawable.icon_frown
            // Thumbtack
            "thumbtack" -> R.drawable.icon_thumbtack
            // WindowsIcon
            "windows" -> R.drawable.icon_windows
            // FamilyRestroomIcon
            "family_restroom" -> R.drawable.icon_family_restroom
            // MicrophoneIcon
            "microphone" -> R.drawable.icon_microphone
            // BarChart
            "bar_chart" -> R.drawable.icon_bar_chart
            // GithubAlt
            "alternateGithub" -> R.drawable.icon_github_alt
            // WineBottle
            "wineBottle" -> R.drawable.icon_wine_bottle
            // AutoAwesome
            "auto_awesome" -> R.drawable.icon_auto_awesome
            // LinearScale
            "linear_scale" -> R.drawable.icon_linear_scale
            // Copyright
            "copyright" -> R.drawable.icon_copyright
            // Running
            "running" -> R.drawable.icon_running
            // NotEqual
            "notEqual" -> R.drawable.icon_not_equal
            // UmbrellaBeach
            "umbrellaBeach" -> R.drawable.icon_umbrella_beach
            // ThumbsUp
            "thumbsUp" -> R.drawable.icon_thumbs_up
            // DensityMedium
            "density_medium" -> R.drawable.icon_density_medium
            // BalanceScale
            "balanceScale" -> R.drawable.icon_balance_scale
            // Discord
            "discord" -> R.drawable.icon_discord
            // SkullCrossbones
            "skullCrossbones" -> R.drawable.icon_skull_crossbones
            // GrinIcon
            "grinningFace" -> R.drawable.icon_grin
            // EmojiFlags
            "emoji_flags" -> R.drawable.icon_emoji_flags
            // ExclamationCircle
            "exclamationCircle" -> R.drawable.icon_exclamation_circle
            // Briefcase
            "briefcase" -> R.drawable.icon_briefcase
            // FormatListBulleted
            "format_list_bulleted" -> R.drawable.icon_format_list_bulleted
            // SyncIcon
            "syncIcon" -> R.drawable.icon_sync
            // Sailing
            "sailing" -> R.drawable.icon_sailing
            // SavingsIcon
            "savings" -> R.drawable.icon_savings
            // Dropbox
            "dropbox" -> R.drawable.icon_dropbox
            // WhatSApp
            "whatSApp" -> R.drawable.icon_whatsapp
            // Whatshot
            "whatshot" -> R.drawable.icon_whatshot
            // Certificate
            "certificate" -> R.drawable.icon_certificate
            // AmbulanceIcon
            "ambulance" -> R.drawable.icon_ambulance
            // PauseCircle
            "pauseCircle" -> R.drawable.icon_pause_circle
            // GolfBall
            "golfBall" -> R.drawable.icon_golf_ball
            // LessThan
            "lessThan" -> R.drawable.icon_less_than
            // SquareWave
            "squareWave" -> R.drawable.icon_square
            // BugReportIcon
            "bug_report" -> R.drawable.icon_bug_report
            // Backward
            "backward" -> R.drawable.icon_backward
            // PowerSettingsNew
            "power_settings_new" -> R.drawable.icon_power_settings_new
            // Skating
            "skating" -> R.drawable.icon_skating
            // Default
            else -> result
        }
    }
}
