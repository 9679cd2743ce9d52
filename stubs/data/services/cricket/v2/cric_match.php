{
 "result": {
  "data": [
   {
    "id": "1",
    "title": "India vs Australia",
    "desc": "1st Test, Day 2 - Live",
    "team1_id": "IND",
    "team2_id": "AUS",
    "team1_image": "http://mirror.sportsfeed.example/img/team.png",
    "team2_image": "http://mirror.sportsfeed.example/img/team.png"
   },
   {
    "id": "2",
    "title": "England vs Pakistan",
    "desc": "3rd ODI - Starts 14:00",
    "team1_id": "ENG",
    "team2_id": "PAK",
    "team1_image": "http://mirror.sportsfeed.example/img/team.png",
    "team2_image": "http://mirror.sportsfeed.example/img/team.png"
   },
   {
    "id": "3",
    "title": "South Africa vs New Zealand",
    "desc": "2nd T20 - Innings break",
    "team1_id": "RSA",
    "team2_id": "NZ",
    "team1_image": "http://mirror.sportsfeed.example/img/team.png",
    "team2_image": "http://mirror.sportsfeed.example/img/team.png"
   }
  ]
 }
}
